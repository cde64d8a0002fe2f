/*
 * Gives the store onboarding screen typed access to its single button, bound from an already
 * inflated root that the caller passes to bind.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.fragment_store_onboarding, the store onboarding screen (StoreOnboardingFragment).
 */
public final class FragmentStoreOnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button onboardingStoreButton;

  private FragmentStoreOnboardingBinding(@NonNull LinearLayout rootView, @NonNull Button onboardingStoreButton) {
    this.rootView = rootView;
    this.onboardingStoreButton = onboardingStoreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreOnboardingBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException; the button is
    // fetched through BindingViews.require.
    return new FragmentStoreOnboardingBinding((LinearLayout) rootView,
        BindingViews.<Button>require(rootView, R.id.onboardingStoreButton));
  }
}
