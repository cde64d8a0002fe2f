/*
 * Binds the redeem screen: a barcode image, the amount to pay and the saving with their labels, a
 * store details view, a logo and a back button. Here bind does all lookups itself and passes the
 * results to a private constructor that only stores them. inflate builds the layout detached, adds
 * it to parent on request and hands the root to bind.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

import app.ui.binding.CloseButtonBinding;

/**
 * Binding of R.layout.sl_fragment_redeem: the cashier's barcode, the amount and the store.
 */
public final class SlFragmentRedeemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CloseButtonBinding backButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final SlStoreDetailsView redeemStorePickerView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView amountToPayText;

  @NonNull
  public final TextView amountToPay;

  @NonNull
  public final TextView youWillSaveText;

  @NonNull
  public final TextView youWillSaveAmount;

  /**
   * Takes every view ready-made and only assigns them, so any failed cast or lookup surfaces
   * earlier, in bind.
   */
  private SlFragmentRedeemBinding(@NonNull LinearLayout rootView, @NonNull CloseButtonBinding backButton,
      @NonNull ImageView logo, @NonNull SlStoreDetailsView redeemStorePickerView,
      @NonNull ImageView barcodeImage, @NonNull TextView amountToPayText, @NonNull TextView amountToPay,
      @NonNull TextView youWillSaveText, @NonNull TextView youWillSaveAmount) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logo = logo;
    this.redeemStorePickerView = redeemStorePickerView;
    this.barcodeImage = barcodeImage;
    this.amountToPayText = amountToPayText;
    this.amountToPay = amountToPay;
    this.youWillSaveText = youWillSaveText;
    this.youWillSaveAmount = youWillSaveAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_redeem, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentRedeemBinding bind(@NonNull View rootView) {
    // Java evaluates the arguments left to right, so the cast to LinearLayout comes first and a
    // wrongly typed root fails with ClassCastException before any lookup. The lookups then run in
    // the order the parameters are listed. The back button is found with an explicit ImageButton
    // type argument and wrapped in a new CloseButtonBinding.
    return new SlFragmentRedeemBinding((LinearLayout) rootView,
        new CloseButtonBinding(RequiredViews.<ImageButton>find(rootView, R.id.backButton)),
        RequiredViews.find(rootView, R.id.logo), RequiredViews.find(rootView, R.id.redeemStorePickerView),
        RequiredViews.find(rootView, R.id.barcodeImage), RequiredViews.find(rootView, R.id.amountToPayText),
        RequiredViews.find(rootView, R.id.amountToPay), RequiredViews.find(rootView, R.id.youWillSaveText),
        RequiredViews.find(rootView, R.id.youWillSaveAmount));
  }
}
