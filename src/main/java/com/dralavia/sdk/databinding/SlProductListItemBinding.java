/*
 * Binds one product card of the list: a MaterialCardView holding a background image, a thumbnail,
 * title texts, a wishlist button and two parallel sets of tags, price and discount label, named
 * large and small. inflate builds the card detached and optionally adds it to parent. bind casts
 * the root to MaterialCardView, and the constructor looks up all nineteen child views by id. The
 * card root itself is exposed twice, as rootView and background.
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
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.product.ProductImageView;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.google.android.material.card.MaterialCardView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_product_list_item, a product card of the explore feed (ProductListAdapter).
 */
public final class SlProductListItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Same object as rootView; both fields point at the card.
   */
  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final ImageView productItemBackground;

  @NonNull
  public final LinearLayout instagramProductDetails;

  @NonNull
  public final ProductImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView instagramProductDetailsSubtitle;

  /**
   * Large group: this layout, its two tag texts, largePrice and productItemLargeDiscountLabel are
   * separate fields from the small group, so each set can be filled or hidden on its own.
   */
  @NonNull
  public final LinearLayout productItemLargeTags;

  @NonNull
  public final TextView productItemLargeTagFirst;

  @NonNull
  public final TextView productItemLargeTagSecond;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final SlPriceView largePrice;

  @NonNull
  public final TextView productItemLargeDiscountLabel;

  /**
   * The small group mirrors the large one field for field: tag layout, two tags, price view and
   * discount label.
   */
  @NonNull
  public final LinearLayout productItemSmallTags;

  @NonNull
  public final TextView productItemSmallTagFirst;

  @NonNull
  public final TextView productItemSmallTagSecond;

  @NonNull
  public final TextView productItemTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View productItemTitleBackground;

  @NonNull
  public final SlPriceView smallPrice;

  @NonNull
  public final TextView productItemSmallDiscountLabel;

  @NonNull
  public final ImageButton wishlistButton;

  private SlProductListItemBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    // background gets the root itself with no lookup, so it cannot differ from rootView.
    this.background = rootView;
    this.productItemBackground = RequiredViews.find(rootView, R.id.productItemBackground);
    this.instagramProductDetails = RequiredViews.find(rootView, R.id.instagramProductDetails);
    this.thumbnail = RequiredViews.find(rootView, R.id.thumbnail);
    this.title = RequiredViews.find(rootView, R.id.title);
    this.instagramProductDetailsSubtitle = RequiredViews.find(rootView, R.id.instagramProductDetailsSubtitle);
    this.productItemLargeTags = RequiredViews.find(rootView, R.id.productItemLargeTags);
    this.productItemLargeTagFirst = RequiredViews.find(rootView, R.id.productItemLargeTagFirst);
    this.productItemLargeTagSecond = RequiredViews.find(rootView, R.id.productItemLargeTagSecond);
    this.titleLabel = RequiredViews.find(rootView, R.id.titleLabel);
    this.largePrice = RequiredViews.find(rootView, R.id.largePrice);
    this.productItemLargeDiscountLabel = RequiredViews.find(rootView, R.id.productItemLargeDiscountLabel);
    this.productItemSmallTags = RequiredViews.find(rootView, R.id.productItemSmallTags);
    this.productItemSmallTagFirst = RequiredViews.find(rootView, R.id.productItemSmallTagFirst);
    this.productItemSmallTagSecond = RequiredViews.find(rootView, R.id.productItemSmallTagSecond);
    this.productItemTitle = RequiredViews.find(rootView, R.id.productItemTitle);
    this.productItemTitleBackground = RequiredViews.find(rootView, R.id.productItemTitleBackground);
    this.smallPrice = RequiredViews.find(rootView, R.id.smallPrice);
    this.productItemSmallDiscountLabel = RequiredViews.find(rootView, R.id.productItemSmallDiscountLabel);
    this.wishlistButton = RequiredViews.find(rootView, R.id.wishlistButton);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SlProductListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the card root rather than parent, while passing
    // parent still supplies layout params for the card.
    View root = inflater.inflate(R.layout.sl_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlProductListItemBinding bind(@NonNull View rootView) {
    return new SlProductListItemBinding((MaterialCardView) rootView);
  }
}
