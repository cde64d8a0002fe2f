/*
 * Gives the product screen's controller typed access to the views of the product layout: title and
 * texts, price, size list, image pager, action and share buttons, animations and the scroll
 * container. inflate builds the view tree and bind hands its root to the private constructor. The
 * constructor casts the root to ConstraintLayout and fills each field by id lookup, wrapping the
 * close button in ImageButtonBinding and the image pager in SlProductImagesBinding. Every field is
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.internal.ui.product.ProductDetailsDiscountAnimationView;
import com.dralavia.sdk.internal.ui.product.ProductDetailsLevelUpAnimationView;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import app.ui.binding.ImageButtonBinding;

/**
 * Binding of R.layout.sl_fragment_product_details, the product screens' layout.
 */
public final class SlFragmentProductDetailsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final View clickArea;
  @NonNull public final ProductDetailsDiscountAnimationView discountAnimation;
  @NonNull public final LinearLayout floatingLayout;
  @NonNull public final ProductDetailsLevelUpAnimationView levelUpAnimation;
  @NonNull public final MaterialButton productActionButton;
  @NonNull public final MaterialButton productActionButtonFloating;
  @NonNull public final TextView productCareInstructions;
  @NonNull public final TextView productCareInstructionsTitle;
  @NonNull public final TextView productCategory;
  /**
   * Not a raw view but a wrapper built around the view found under R.id.productCloseButton.
   */
  @NonNull public final ImageButtonBinding productCloseButton;
  @NonNull public final TextView productColor;
  @NonNull public final TextView productComposition;
  @NonNull public final TextView productDescription;
  /**
   * Built by SlProductImagesBinding.bind, which casts the included view to ConstraintLayout and
   * looks up six pager views inside it. That included view must therefore be a ConstraintLayout
   * holding them.
   */
  @NonNull public final SlProductImagesBinding productImages;
  @NonNull public final TextView productNumber;
  @NonNull public final SlPriceView productPrice;
  @NonNull public final ImageButton productShareButton;
  @NonNull public final TextView productSize;
  @NonNull public final RecyclerView productSizeRecyclerView;
  @NonNull public final TextView productSizeTitle;
  @NonNull public final TextView productTitle;
  @NonNull public final ImageButton productToggleWishlistButton;
  @NonNull public final MaterialButton productWebLinkButton;
  @NonNull public final NestedScrollView scrollView;

  private SlFragmentProductDetailsBinding(@NonNull View root) {
    // Here the cast sits in the constructor rather than in bind, so a root that is not a
    // ConstraintLayout fails with ClassCastException before any lookup.
    rootView = (ConstraintLayout) root;
    clickArea = RequiredViews.find(root, R.id.clickArea);
    discountAnimation = RequiredViews.find(root, R.id.discountAnimation);
    floatingLayout = RequiredViews.find(root, R.id.floatingLayout);
    levelUpAnimation = RequiredViews.find(root, R.id.levelUpAnimation);
    productActionButton = RequiredViews.find(root, R.id.productActionButton);
    productActionButtonFloating = RequiredViews.find(root, R.id.productActionButtonFloating);
    productCareInstructions = RequiredViews.find(root, R.id.productCareInstructions);
    productCareInstructionsTitle = RequiredViews.find(root, R.id.productCareInstructionsTitle);
    productCategory = RequiredViews.find(root, R.id.productCategory);
    productCloseButton = new ImageButtonBinding(RequiredViews.find(root, R.id.productCloseButton));
    productColor = RequiredViews.find(root, R.id.productColor);
    productComposition = RequiredViews.find(root, R.id.productComposition);
    productDescription = RequiredViews.find(root, R.id.productDescription);
    productImages = SlProductImagesBinding.bind(RequiredViews.find(root, R.id.productImages));
    productNumber = RequiredViews.find(root, R.id.productNumber);
    productPrice = RequiredViews.find(root, R.id.productPrice);
    productShareButton = RequiredViews.find(root, R.id.productShareButton);
    productSize = RequiredViews.find(root, R.id.productSize);
    productSizeRecyclerView = RequiredViews.find(root, R.id.productSizeRecyclerView);
    productSizeTitle = RequiredViews.find(root, R.id.productSizeTitle);
    productTitle = RequiredViews.find(root, R.id.productTitle);
    productToggleWishlistButton = RequiredViews.find(root, R.id.productToggleWishlistButton);
    productWebLinkButton = RequiredViews.find(root, R.id.productWebLinkButton);
    scrollView = RequiredViews.find(root, R.id.scrollView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentProductDetailsBinding bind(@NonNull View rootView) {
    return new SlFragmentProductDetailsBinding(rootView);
  }

  @NonNull
  public static SlFragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the layout's own root the return value, because
    // LayoutInflater returns the parent when attaching. Passing parent still lets the root get
    // layout params from it, and attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.sl_fragment_product_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. With
    // false, a null parent is accepted and the root is simply left detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups search only this layout's tree.
    return bind(root);
  }
}
