/*
 * Binds the user profile's signup block: a background view, a banner, body text, an image and join
 * and login buttons under a LinearLayout. SlFragmentUserProfileBinding builds it by calling bind
 * on its signupLayout view, which is cast here before the six lookups run.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

/** Binding of the signup block (R.id.signupLayout) of R.layout.sl_fragment_user_profile. */
public final class SlProfileSignupBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View background;
  @NonNull public final TextView banner;
  @NonNull public final TextView body;
  @NonNull public final ImageView image;
  @NonNull public final Button joinButton;
  @NonNull public final Button loginButton;

  private SlProfileSignupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    background = RequiredViews.find(rootView, R.id.background);
    banner = RequiredViews.find(rootView, R.id.banner);
    body = RequiredViews.find(rootView, R.id.body);
    image = RequiredViews.find(rootView, R.id.image);
    joinButton = RequiredViews.find(rootView, R.id.joinButton);
    loginButton = RequiredViews.find(rootView, R.id.loginButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlProfileSignupBinding bind(@NonNull View rootView) {
    return new SlProfileSignupBinding((LinearLayout) rootView);
  }
}
