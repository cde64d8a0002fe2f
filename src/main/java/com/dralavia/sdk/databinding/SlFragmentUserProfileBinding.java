/*
 * Binds the user profile screen: a heading, a menu, a logout button, a version text and a progress
 * bar inside a scroll view, plus a signup block and a close button. bind casts the root to
 * FrameLayout, and the constructor looks up each view, building nested bindings for the close
 * button and the signup block. inflate inflates detached and then optionally calls addView.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CloseButtonBinding;
import com.hm.weekday.R;

/** Binding of R.layout.sl_fragment_user_profile, UserProfileFragment's screen. */
public final class SlFragmentUserProfileBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final CloseButtonBinding closeButton;
  @NonNull public final TextView heading;
  @NonNull public final LinearLayout headingLayout;
  @NonNull public final Button logoutButton;
  @NonNull public final LinearLayout menuLayout;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ScrollView scrollViewLayout;
  @NonNull public final SlProfileSignupBinding signupLayout;
  @NonNull public final TextView versionNumberText;

  private SlFragmentUserProfileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    closeButton = CloseButtonBinding.bind(RequiredViews.find(rootView, R.id.closeButton));
    heading = RequiredViews.find(rootView, R.id.heading);
    headingLayout = RequiredViews.find(rootView, R.id.headingLayout);
    logoutButton = RequiredViews.find(rootView, R.id.logoutButton);
    menuLayout = RequiredViews.find(rootView, R.id.menuLayout);
    progressBar = RequiredViews.find(rootView, R.id.progressBar);
    scrollViewLayout = RequiredViews.find(rootView, R.id.scrollViewLayout);
    // SlProfileSignupBinding.bind casts the found view to LinearLayout and looks up its six
    // children. The view with id signupLayout must therefore be a LinearLayout containing
    // background, banner, body, image and both buttons.
    signupLayout = SlProfileSignupBinding.bind(RequiredViews.find(rootView, R.id.signupLayout));
    versionNumberText = RequiredViews.find(rootView, R.id.versionNumberText);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only with attachToParent false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.sl_fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentUserProfileBinding bind(@NonNull View rootView) {
    return new SlFragmentUserProfileBinding((FrameLayout) rootView);
  }
}
