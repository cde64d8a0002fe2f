/*
 * Binds the sheet shown after "Add to bag": its overlay, the discount and level progress, the
 * price and product texts, and the scan and view-basket buttons. Every view is looked up in the
 * constructor through RequiredViews.find, in field order; bind only hands the root to that
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.dralavia.sdk.internal.ui.view.BasketProgressBar;
import com.hm.weekday.R;

import app.ui.binding.CloseButtonBinding;

/**
 * Binding of R.layout.sl_fragment_product_details_toaster, the sheet shown after "Add to bag".
 */
public final class ProductDetailsToasterBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts whatever view type the layout's root is.
   */
  @NonNull private final View rootView;
  @NonNull public final View backgroundOverlay;
  @NonNull public final TextView bagDiscount;
  @NonNull public final CloseButtonBinding closeButton;
  @NonNull public final BasketProgressBar levelProgress;
  @NonNull public final SlPriceView price;
  @NonNull public final TextView productDetails;
  @NonNull public final View productInfoView;
  @NonNull public final TextView productTitle;
  @NonNull public final View progressBarView;
  @NonNull public final Button scanButton;
  @NonNull public final Button viewBasketButton;

  private ProductDetailsToasterBinding(@NonNull View root) {
    rootView = root;
    // Each find has its view type inferred from the field it is assigned to, so the field's
    // declared type decides what the view must be.
    backgroundOverlay = RequiredViews.find(root, R.id.backgroundOverlay);
    bagDiscount = RequiredViews.find(root, R.id.bagDiscount);
    // The close button is not stored as a bare view; its view is wrapped in a CloseButtonBinding.
    closeButton = new CloseButtonBinding(RequiredViews.find(root, R.id.closeButton));
    levelProgress = RequiredViews.find(root, R.id.levelProgress);
    price = RequiredViews.find(root, R.id.price);
    productDetails = RequiredViews.find(root, R.id.productDetails);
    productInfoView = RequiredViews.find(root, R.id.productInfoView);
    productTitle = RequiredViews.find(root, R.id.productTitle);
    progressBarView = RequiredViews.find(root, R.id.progressBarView);
    scanButton = RequiredViews.find(root, R.id.scanButton);
    viewBasketButton = RequiredViews.find(root, R.id.viewBasketButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsToasterBinding bind(@NonNull View rootView) {
    return new ProductDetailsToasterBinding(rootView);
  }
}
