/*
 * Gives typed access to every view of a product card: a thumbnail, a details panel with title and
 * subtitle, a label, a title strip, a wishlist button, and two price-and-tag variants, large and
 * small. inflate builds the layout without attaching it, optionally adds it to the parent, and
 * then runs bind. bind casts the root to a card and looks up 21 children by ID in a fixed order,
 * throwing on the first missing one with its resource name. The root card is stored as both root
 * and background.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.hm.weekday.R;
import com.dralavia.sdk.internal.ui.product.ProductImageView;
import com.dralavia.sdk.internal.ui.product.SlPriceView;

import util.ViewUtils;

/** Binding for the sl_product_item layout. */
public final class ProductItemBinding implements ViewBinding {
    /**
     * Found under the productItemBackground ID; it is an image inside the card and a different
     * view from the background field.
     */
    public final ImageView backgroundImage;
    /**
     * The details panel found by its own ID; title and subtitle below are the texts inside this
     * panel.
     */
    public final LinearLayout details;
    public final TextView instagramLabel;
    /**
     * The large and small variants each have a discount label, a price view, two tags and a tag
     * container, and bind requires all ten views, so both variants must be present in the layout
     * together.
     */
    public final TextView largeDiscount;
    public final SlPriceView largePrice;
    public final TextView largeTagFirst;
    public final TextView largeTagSecond;
    public final ConstraintLayout largeTags;
    /**
     * The same object as root, because bind passes the root card for both arguments.
     */
    public final MaterialCardView background;
    public final TextView smallDiscount;
    public final SlPriceView smallPrice;
    public final TextView smallTagFirst;
    public final TextView smallTagSecond;
    public final ConstraintLayout smallTags;
    /**
     * The card's own title, found under productItemTitle; it is a different view from title, which
     * belongs to the details panel.
     */
    public final TextView itemTitle;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Kept as a plain View because bind does not cast it, so any view class under that ID is
     * accepted.
     */
    public final View titleBackground;
    public final TextView titleLabel;
    /**
     * A custom image view found under the thumbnail ID; the cast in bind fails if the layout uses
     * another class there.
     */
    public final ProductImageView thumbnail;
    /**
     * Found under the wishlist icon ID but cast to ImageButton, so the layout must declare that ID
     * as an ImageButton or a subclass.
     */
    public final ImageButton wishlistButton;

    public final MaterialCardView root;

    /**
     * Only assigns references, with no checks; bind is the only caller shown and has already
     * confirmed every argument is non-null.
     */
    public ProductItemBinding(
            MaterialCardView root,
            MaterialCardView background,
            LinearLayout details,
            TextView subtitle,
            TextView title,
            ProductImageView thumbnail,
            ImageView backgroundImage,
            TextView instagramLabel,
            TextView largeDiscount,
            SlPriceView largePrice,
            TextView largeTagFirst,
            TextView largeTagSecond,
            ConstraintLayout largeTags,
            TextView smallDiscount,
            SlPriceView smallPrice,
            TextView smallTagFirst,
            TextView smallTagSecond,
            ConstraintLayout smallTags,
            FlexboxLayout smallTagsPriceLayout,
            TextView itemTitle,
            View titleBackground,
            TextView titleLabel,
            ImageButton wishlistButton) {
        this.root = root;
        this.background = background;
        this.backgroundImage = backgroundImage;
        this.details = details;
        this.instagramLabel = instagramLabel;
        this.largeDiscount = largeDiscount;
        this.largePrice = largePrice;
        this.largeTagFirst = largeTagFirst;
        this.largeTagSecond = largeTagSecond;
        this.largeTags = largeTags;
        this.smallDiscount = smallDiscount;
        this.smallPrice = smallPrice;
        this.smallTagFirst = smallTagFirst;
        this.smallTagSecond = smallTagSecond;
        this.smallTags = smallTags;
        this.itemTitle = itemTitle;
        this.subtitle = subtitle;
        this.title = title;
        this.titleBackground = titleBackground;
        this.titleLabel = titleLabel;
        this.thumbnail = thumbnail;
        this.wishlistButton = wishlistButton;
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // while leaving it detached until the next step.
        View view = inflater.inflate(R.layout.sl_product_item, parent, false);
        if (attach) parent.addView(view);
        // Binding after the optional attach means a layout missing a child throws only after the
        // view has already been added.
        return bind(view);
    }

    @NonNull
    private static ProductItemBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a non-card root fails with ClassCastException
        // before any ID is checked.
        MaterialCardView root = (MaterialCardView) rootView;
        // id is reassigned before every lookup so that the throw at the end can name whichever
        // view was missing.
        int id = R.id.instagramProductDetails;
        LinearLayout details = (LinearLayout) ViewUtils.findChildViewById(rootView, id);
        if (details != null) {
            id = R.id.instagramProductDetailsSubtitle;
            TextView subtitle = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.instagramProductDetailsTitle;
                TextView title = (TextView) ViewUtils.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.instagramProductThumbnail;
                    // The details panel, its title and subtitle, and the thumbnail are checked
                    // first; if any is missing, none of the card-level views are looked up.
                    ProductImageView thumbnail = (ProductImageView) ViewUtils.findChildViewById(rootView, id);
                    if (thumbnail != null) {
                        id = R.id.productItemBackground;
                        ImageView backgroundImage = (ImageView) ViewUtils.findChildViewById(rootView, id);
                        if (backgroundImage != null) {
                            id = R.id.productItemInstgramLabel;
                            TextView instagramLabel = (TextView) ViewUtils.findChildViewById(rootView, id);
                            if (instagramLabel != null) {
                                id = R.id.productItemLargeDiscountLabel;
                                TextView largeDiscount = (TextView) ViewUtils.findChildViewById(rootView, id);
                                if (largeDiscount != null) {
                                    id = R.id.productItemLargePriceLabel;
                                    // The price views are custom classes; a plain TextView under
                                    // these IDs passes the null check but fails the cast with
                                    // ClassCastException.
                                    SlPriceView largePrice = (SlPriceView) ViewUtils.findChildViewById(rootView, id);
                                    if (largePrice != null) {
                                        id = R.id.productItemLargeTagFirst;
                                        TextView largeTagFirst = (TextView) ViewUtils.findChildViewById(rootView, id);
                                        if (largeTagFirst != null) {
                                            id = R.id.productItemLargeTagSecond;
                                            TextView largeTagSecond = (TextView) ViewUtils.findChildViewById(rootView, id);
                                            if (largeTagSecond != null) {
                                                id = R.id.productItemLargeTags;
                                                ConstraintLayout largeTags = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
                                                if (largeTags != null) {
                                                    id = R.id.productItemSmallDiscountLabel;
                                                    TextView smallDiscount = (TextView) ViewUtils.findChildViewById(rootView, id);
                                                    if (smallDiscount != null) {
                                                        id = R.id.productItemSmallPriceLabel;
                                                        SlPriceView smallPrice = (SlPriceView) ViewUtils.findChildViewById(rootView, id);
                                                        if (smallPrice != null) {
                                                            id = R.id.productItemSmallTagFirst;
                                                            TextView smallTagFirst = (TextView) ViewUtils.findChildViewById(rootView, id);
                                                            if (smallTagFirst != null) {
                                                                id = R.id.productItemSmallTagSecond;
                                                                TextView smallTagSecond = (TextView) ViewUtils.findChildViewById(rootView, id);
                                                                if (smallTagSecond != null) {
                                                                    id = R.id.productItemSmallTags;
                                                                    ConstraintLayout smallTags = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
                                                                    if (smallTags != null) {
                                                                        id = R.id.productItemSmallTagsPrice;
                                                                        // Required like the rest: a layout without this
                                                                        // flexbox makes bind throw with its resource name.
                                                                        FlexboxLayout smallTagsPrice = (FlexboxLayout) ViewUtils.findChildViewById(rootView, id);
                                                                        if (smallTagsPrice != null) {
                                                                            id = R.id.productItemTitle;
                                                                            TextView itemTitle = (TextView) ViewUtils.findChildViewById(rootView, id);
                                                                            if (itemTitle != null) {
                                                                                id = R.id.productItemTitleBackground;
                                                                                // The only lookup without a cast, matching the plain
                                                                                // View type of its field.
                                                                                View titleBackground = ViewUtils.findChildViewById(rootView, id);
                                                                                if (titleBackground != null) {
                                                                                    id = R.id.productItemTitleLabel;
                                                                                    TextView titleLabel = (TextView) ViewUtils.findChildViewById(rootView, id);
                                                                                    if (titleLabel != null) {
                                                                                        id = R.id.productItemWishlistIcon;
                                                                                        ImageButton wishlistButton = (ImageButton) ViewUtils.findChildViewById(rootView, id);
                                                                                        if (wishlistButton != null) {
                                                                                            // root is passed twice, filling both root and
                                                                                            // background with the same card; the argument order
                                                                                            // must match the constructor's parameter order,
                                                                                            // because several neighbouring parameters share a
                                                                                            // type and a swap would still compile.
                                                                                            return new ProductItemBinding(root, root, details,
                                                                                                    subtitle, title, thumbnail,
                                                                                                    backgroundImage, instagramLabel, largeDiscount,
                                                                                                    largePrice, largeTagFirst, largeTagSecond,
                                                                                                    largeTags, smallDiscount, smallPrice,
                                                                                                    smallTagFirst, smallTagSecond, smallTags,
                                                                                                    smallTagsPrice, itemTitle, titleBackground,
                                                                                                    titleLabel, wishlistButton);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on the first null lookup; for example, if every view up to smallTags is
        // found but smallTagsPrice is not, id still holds productItemSmallTagsPrice and that name
        // appears in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
