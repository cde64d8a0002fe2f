/*
 * Binds the product image pager layout: the image list, its scrolling pager indicator, a discount
 * label and two tag texts inside a campaign tag group. The product details binding builds it by
 * calling bind on its included view. The constructor casts that view to ConstraintLayout and looks
 * up each child by id.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding of R.layout.sl_product_images, the image pager that the product screens include.
 */
public final class SlProductImagesBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final RecyclerView productImageRecyclerView;
  @NonNull public final ScrollingPagerIndicator productImagePagerIndicator;
  @NonNull public final TextView productImageDiscountLabel;
  @NonNull public final TextView productImageTagFirst;
  @NonNull public final TextView productImageTagSecond;
  @NonNull public final ConstraintLayout productItemCampaignTags;

  private SlProductImagesBinding(@NonNull View root) {
    // The cast precedes the lookups, so an included view that is not a ConstraintLayout fails with
    // ClassCastException before any child is searched.
    rootView = (ConstraintLayout) root;
    productImageRecyclerView = RequiredViews.find(root, R.id.productImageRecyclerView);
    productImagePagerIndicator = RequiredViews.find(root, R.id.productImagePagerIndicator);
    productImageDiscountLabel = RequiredViews.find(root, R.id.productImageDiscountLabel);
    productImageTagFirst = RequiredViews.find(root, R.id.productImageTagFirst);
    productImageTagSecond = RequiredViews.find(root, R.id.productImageTagSecond);
    productItemCampaignTags = RequiredViews.find(root, R.id.productItemCampaignTags);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlProductImagesBinding bind(@NonNull View rootView) {
    // No cast here; the constructor does it, so bind accepts any View at compile time and the type
    // is checked at run time.
    return new SlProductImagesBinding(rootView);
  }
}
