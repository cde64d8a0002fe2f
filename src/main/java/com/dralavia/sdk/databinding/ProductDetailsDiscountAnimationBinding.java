/*
 * Holds typed references to the seven views of the discount animation layout, found once under a
 * given root so callers skip repeated lookups; bind is the only way to create one, since the
 * constructor is private.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_product_details_discount_animation, merged into
 * ProductDetailsDiscountAnimationView.
 */
public final class ProductDetailsDiscountAnimationBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final View overlay;
  @NonNull public final View icon;
  @NonNull public final FrameLayout animationContainer;
  @NonNull public final TextView discountText;
  @NonNull public final TextView promotionText;
  @NonNull public final TextView tagPromotionText;
  @NonNull public final View campaignBanner;

  /**
   * Looks each view up in field order, overlay first, so when several ids are absent the
   * NullPointerException names the first of them. Each found view is cast to its field's type at
   * the assignment.
   */
  private ProductDetailsDiscountAnimationBinding(@NonNull View root) {
    rootView = root;
    overlay = RequiredViews.find(root, R.id.overlay);
    icon = RequiredViews.find(root, R.id.icon);
    animationContainer = RequiredViews.find(root, R.id.animationContainer);
    discountText = RequiredViews.find(root, R.id.discountText);
    promotionText = RequiredViews.find(root, R.id.promotionText);
    tagPromotionText = RequiredViews.find(root, R.id.tagPromotionText);
    campaignBanner = RequiredViews.find(root, R.id.campaignBanner);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsDiscountAnimationBinding bind(@NonNull View rootView) {
    return new ProductDetailsDiscountAnimationBinding(rootView);
  }
}
