/*
 * Binds the screen that confirms a paid redeem: a success image, a logo, the store details view
 * and a back button. bind looks up these views under the LinearLayout root and passes them to a
 * constructor that only stores them. inflate creates the layout detached and adds it to parent
 * when asked.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

import app.ui.binding.CloseButtonBinding;

/**
 * Binding of R.layout.sl_fragment_redeem_completed: the paid confirmation and the store.
 */
public final class SlFragmentRedeemCompletedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CloseButtonBinding backButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView paymentSuccessImage;

  @NonNull
  public final SlStoreDetailsView redeemStorePickerView;

  /**
   * The ids backButton, logo and redeemStorePickerView are the same ones the redeem layout's
   * binding looks up.
   */
  private SlFragmentRedeemCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull CloseButtonBinding backButton, @NonNull ImageView logo,
      @NonNull ImageView paymentSuccessImage, @NonNull SlStoreDetailsView redeemStorePickerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logo = logo;
    this.paymentSuccessImage = paymentSuccessImage;
    this.redeemStorePickerView = redeemStorePickerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentRedeemCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this layout's root rather than parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sl_fragment_redeem_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentRedeemCompletedBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right: first the cast to LinearLayout, then the ImageButton
    // lookup wrapped in CloseButtonBinding, then the logo, success image and store lookups.
    return new SlFragmentRedeemCompletedBinding((LinearLayout) rootView,
        new CloseButtonBinding(RequiredViews.<ImageButton>find(rootView, R.id.backButton)),
        RequiredViews.find(rootView, R.id.logo), RequiredViews.find(rootView, R.id.paymentSuccessImage),
        RequiredViews.find(rootView, R.id.redeemStorePickerView));
  }
}
