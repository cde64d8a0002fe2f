/*
 * Gives the login onboarding screen typed access to its store header, the recommendations list
 * with its progress bar, and the three ways on. bind fetches each child of an inflated root
 * through BindingViews.require and hands them to a private constructor, which is the only way to
 * build the binding.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.login_onboarding: the store header, the daily deals and the ways on (sign up, log in, start shopping).
 */
public final class LoginOnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlStoreDetailsView storePicker;

  @NonNull
  public final RecyclerView recommendationsRV;

  @NonNull
  public final ProgressBar recommendationsProgress;

  @NonNull
  public final Button signupButton;

  /**
   * Typed as TextView although named as a button, so callers can only use TextView members on it,
   * such as setOnClickListener and setText.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView deferButton;

  private LoginOnboardingBinding(@NonNull LinearLayout rootView, @NonNull SlStoreDetailsView storePicker, @NonNull RecyclerView recommendationsRV, @NonNull ProgressBar recommendationsProgress, @NonNull Button signupButton, @NonNull TextView loginButton, @NonNull TextView deferButton) {
    this.rootView = rootView;
    this.storePicker = storePicker;
    this.recommendationsRV = recommendationsRV;
    this.recommendationsProgress = recommendationsProgress;
    this.signupButton = signupButton;
    this.loginButton = loginButton;
    this.deferButton = deferButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOnboardingBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. Because Java
    // evaluates arguments left to right, the views are fetched in the order of the constructor's
    // parameters.
    return new LoginOnboardingBinding((LinearLayout) rootView,
        BindingViews.<SlStoreDetailsView>require(rootView, R.id.storePicker),
        BindingViews.<RecyclerView>require(rootView, R.id.recommendationsRV),
        BindingViews.<ProgressBar>require(rootView, R.id.recommendationsProgress),
        BindingViews.<Button>require(rootView, R.id.signupButton),
        BindingViews.<TextView>require(rootView, R.id.loginButton),
        BindingViews.<TextView>require(rootView, R.id.deferButton));
  }
}
