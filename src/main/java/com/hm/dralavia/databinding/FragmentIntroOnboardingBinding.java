/*
 * Binds the welcome screen's layout. bind fetches each of the five child views by id through
 * BindingViews.require and passes them, with the root cast to FrameLayout, to the private
 * constructor. A missing id aborts the bind with NullPointerException naming that id, and a root
 * of another type throws ClassCastException.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.dralavia.common.AspectVideoView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.fragment_intro_onboarding, the welcome screen (IntroOnboardingFragment).
 */
public final class FragmentIntroOnboardingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView introBackgroundImage;

  @NonNull
  public final AspectVideoView introBackgroundVideo;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final LinearLayout introTop;

  @NonNull
  public final Button onboardingIntroButton;

  private FragmentIntroOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView introBackgroundImage, @NonNull AspectVideoView introBackgroundVideo, @NonNull View videoOverlay, @NonNull LinearLayout introTop, @NonNull Button onboardingIntroButton) {
    this.rootView = rootView;
    this.introBackgroundImage = introBackgroundImage;
    this.introBackgroundVideo = introBackgroundVideo;
    this.videoOverlay = videoOverlay;
    this.introTop = introTop;
    this.onboardingIntroButton = onboardingIntroButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroOnboardingBinding bind(@NonNull View rootView) {
    // require casts without checking, and the explicit type arguments fix each call's result type.
    // So a view of another class under one of these ids fails at this call, before the constructor
    // runs. Arguments are evaluated left to right, so the first missing id in this order is the
    // one reported.
    return new FragmentIntroOnboardingBinding((FrameLayout) rootView,
        BindingViews.<ImageView>require(rootView, R.id.introBackgroundImage),
        BindingViews.<AspectVideoView>require(rootView, R.id.introBackgroundVideo),
        BindingViews.<View>require(rootView, R.id.videoOverlay),
        BindingViews.<LinearLayout>require(rootView, R.id.introTop),
        BindingViews.<Button>require(rootView, R.id.onboardingIntroButton));
  }
}
