/*
 * Wraps the wishlist row layout: a LinearLayout root and seven required child views, among them
 * the price view and the more button. inflate creates the row unattached, adds it to the parent on
 * request and hands it to bind, which looks up each child and constructs the binding. The
 * constructor itself does no checks.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/** Binding of R.layout.item_wishlist, a row of the wishlist. */
public final class ItemWishlistBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView productImage;
    @NonNull public final TextView productName;
    @NonNull public final TextView productDetails;
    @NonNull public final SlPriceView priceView;
    @NonNull public final TextView itemDiscountLabel;
    @NonNull public final ImageButton moreButton;
    @NonNull public final ImageView checkMark;

    public ItemWishlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
            @NonNull TextView productName, @NonNull TextView productDetails,
            @NonNull SlPriceView priceView, @NonNull TextView itemDiscountLabel,
            @NonNull ImageButton moreButton, @NonNull ImageView checkMark) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.productName = productName;
        this.productDetails = productDetails;
        this.priceView = priceView;
        this.itemDiscountLabel = itemDiscountLabel;
        this.moreButton = moreButton;
        this.checkMark = checkMark;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static ItemWishlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the row itself, which bind needs to cast to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_wishlist, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Throws a NullPointerException naming the first absent view. */
    @NonNull
    public static ItemWishlistBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right. The root cast comes first, so a root of
        // another type fails with ClassCastException before any lookup. The views are then found
        // in parameter order, productImage first and checkMark last, which decides which absent
        // view is reported.
        return new ItemWishlistBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.productImage),
                RequiredViews.find(rootView, R.id.productName), RequiredViews.find(rootView, R.id.productDetails), RequiredViews.find(rootView, R.id.priceView),
                RequiredViews.find(rootView, R.id.itemDiscountLabel), RequiredViews.find(rootView, R.id.moreButton),
                RequiredViews.find(rootView, R.id.checkMark));
    }
}
