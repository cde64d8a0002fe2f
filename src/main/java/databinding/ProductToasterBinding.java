/*
 * Binds the scanned product's sheet: the image, price, title and description, and the buttons to
 * view the item or add it. bind passes the root to a private constructor. That constructor looks
 * each view up through RequiredViews.find in field order, with the view type inferred from the
 * field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_fragment_personal_shopper_product_toaster, the scanned product's sheet.
 */
public final class ProductToasterBinding implements ViewBinding {
  /**
   * A plain View that is never cast, so the layout's root may be of any type.
   */
  @NonNull private final View rootView;
  @NonNull public final ImageView productImage;
  @NonNull public final SlPriceView productPrice;
  @NonNull public final TextView productTitle;
  @NonNull public final TextView productDescription;
  @NonNull public final Button viewItemButton;
  @NonNull public final Button addItemButton;

  private ProductToasterBinding(@NonNull View root) {
    rootView = root;
    productImage = RequiredViews.find(root, R.id.productImage);
    productPrice = RequiredViews.find(root, R.id.productPrice);
    productTitle = RequiredViews.find(root, R.id.productTitle);
    productDescription = RequiredViews.find(root, R.id.productDescription);
    viewItemButton = RequiredViews.find(root, R.id.viewItemButton);
    addItemButton = RequiredViews.find(root, R.id.addItemButton);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductToasterBinding bind(@NonNull View rootView) {
    return new ProductToasterBinding(rootView);
  }
}
