/*
 * Binds the basket item sheet in two steps: bind finds the twelve ids into an array in a fixed
 * order, and the private constructor casts each slot to its field's type. Only the close button is
 * wrapped, in an ImageButtonBinding, rather than kept as the bare view. Both steps work by index,
 * so reordering ids in bind without the matching slot in the constructor mixes up fields or throws
 * ClassCastException.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ImageButtonBinding;
import com.dralavia.sdk.internal.ui.product.SlPriceView;
import com.hm.weekday.R;

/**
 * The basket item sheet (layout sl_basket_item_info_dialog): the item, and its remove, pause,
 * favourite and share rows.
 */
public final class SlBasketItemInfoDialogBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageButtonBinding close;
    @NonNull public final TextView itemTitle;
    @NonNull public final SlPriceView itemPrice;
    @NonNull public final TextView productDetails;
    @NonNull public final LinearLayout layoutRemove;
    @NonNull public final LinearLayout layoutPause;
    @NonNull public final ImageView pauseImage;
    @NonNull public final TextView pauseText;
    @NonNull public final LinearLayout layoutFavorites;
    @NonNull public final ImageButton favoriteImage;
    @NonNull public final TextView favoriteText;
    @NonNull public final LinearLayout layoutShare;

    /**
     * Takes the array exactly as bind fills it: slot 0 is close and slot 11 is layoutShare.
     */
    private SlBasketItemInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.close = new ImageButtonBinding((ImageButton) views[0]);
        this.itemTitle = (TextView) views[1];
        this.itemPrice = (SlPriceView) views[2];
        this.productDetails = (TextView) views[3];
        this.layoutRemove = (LinearLayout) views[4];
        this.layoutPause = (LinearLayout) views[5];
        this.pauseImage = (ImageView) views[6];
        this.pauseText = (TextView) views[7];
        this.layoutFavorites = (LinearLayout) views[8];
        this.favoriteImage = (ImageButton) views[9];
        this.favoriteText = (TextView) views[10];
        this.layoutShare = (LinearLayout) views[11];
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static SlBasketItemInfoDialogBinding bind(@NonNull View rootView) {
        // There are twelve ids, indexed 0 to 11 in the constructor; favoriteImage at index 9 must
        // be an ImageButton, and itemPrice at index 2 must be an SlPriceView.
        int[] ids = {R.id.close, R.id.itemTitle, R.id.itemPrice, R.id.productDetails, R.id.layoutRemove, R.id.layoutPause,
                R.id.pauseImage, R.id.pauseText, R.id.layoutFavorites, R.id.favoriteImage, R.id.favoriteText, R.id.layoutShare};
        View[] views = new View[ids.length];
        // The first absent id throws from RequiredViews.find, and the ids after it are not
        // searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = RequiredViews.find(rootView, ids[i]);
        }
        return new SlBasketItemInfoDialogBinding((LinearLayout) rootView, views);
    }
}
