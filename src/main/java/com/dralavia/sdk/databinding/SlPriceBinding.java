/*
 * Gives typed access to the three price texts of the price layout: original, discount and
 * override. inflate is the only entry point, and its attachToParent flag decides which view the
 * lookups search and getRoot returns.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_price, merged into SlPriceView.
 */
public final class SlPriceBinding implements ViewBinding {
  /**
   * Private, while the other bindings expose their roots as public fields, so getRoot is the only
   * way to reach it.
   */
  @NonNull private final View rootView;
  @NonNull public final TextView priceOriginal;
  @NonNull public final TextView priceDiscount;
  @NonNull public final TextView priceOverride;

  private SlPriceBinding(@NonNull View root) {
    rootView = root;
    priceOriginal = RequiredViews.find(root, R.id.priceOriginal);
    priceDiscount = RequiredViews.find(root, R.id.priceDiscount);
    priceOverride = RequiredViews.find(root, R.id.priceOverride);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlPriceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToParent goes straight to inflate here. When true, LayoutInflater adds the views to
    // parent and returns parent itself, so the binding's root and lookup base become parent. When
    // false, they are the detached inflated root.
    View root = inflater.inflate(R.layout.sl_price, parent, attachToParent);
    return new SlPriceBinding(attachToParent ? parent : root);
  }
}
