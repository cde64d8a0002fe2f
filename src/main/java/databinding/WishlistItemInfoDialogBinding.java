/*
 * Collects the views of the wishlist item's info sheet from an inflated root. bind looks each one
 * up under the root and passes them to the public constructor, along with the root cast to a
 * LinearLayout. The close button's view is first wrapped in its own CloseButtonBinding. The
 * constructor only stores what it is given, so a caller who builds the binding by hand must supply
 * views from the same sheet.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CloseButtonBinding;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_wishlist_item_info_dialog, the wishlist item's sheet: its title, price and
 * details, the remove (favorites) and share rows and the close button.
 */
public final class WishlistItemInfoDialogBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final CloseButtonBinding close;
  @NonNull public final TextView itemTitle;
  @NonNull public final SlPriceView itemPrice;
  @NonNull public final TextView productDetails;
  @NonNull public final View layoutFavorites;
  @NonNull public final View layoutShare;

  public WishlistItemInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CloseButtonBinding close, @NonNull TextView itemTitle,
      @NonNull SlPriceView itemPrice, @NonNull TextView productDetails,
      @NonNull View layoutFavorites, @NonNull View layoutShare) {
    this.rootView = rootView;
    this.close = close;
    this.itemTitle = itemTitle;
    this.itemPrice = itemPrice;
    this.productDetails = productDetails;
    this.layoutFavorites = layoutFavorites;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Throws a NullPointerException naming the first absent view. */
  @NonNull
  public static WishlistItemInfoDialogBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right. The root is cast before any lookup is made, and the
    // close button is then looked up before the title, price, details and the two rows.
    return new WishlistItemInfoDialogBinding((LinearLayout) rootView,
        new CloseButtonBinding(RequiredViews.find(rootView, R.id.closeButton)), RequiredViews.find(rootView, R.id.itemTitle),
        RequiredViews.find(rootView, R.id.itemPrice), RequiredViews.find(rootView, R.id.productDetails), RequiredViews.find(rootView, R.id.layoutFavorites), RequiredViews.find(rootView, R.id.layoutShare));
  }
}
