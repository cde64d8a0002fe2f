/*
 * Binds the basket screen: bind collects eleven views by id into an array, and the private
 * constructor casts each slot to its field. Two slots are wrapped rather than stored: the profile
 * button in an ImageButtonBinding, and the checkout bar in an SlBasketCheckoutLayoutBinding, which
 * runs its own seven lookups inside that view. The id array and the constructor's indexes must
 * stay in the same order.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ImageButtonBinding;
import com.dralavia.sdk.internal.ui.basket.BasketDiscountProgressView;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

/**
 * The basket screen (layout sl_fragment_basket).
 */
public final class SlFragmentBasketBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final SlStoreDetailsView basketStorePickerView;
    @NonNull public final ImageButton deleteBasketButton;
    @NonNull public final ImageButtonBinding profileLogo;
    @NonNull public final BasketDiscountProgressView basketDiscountView;
    @NonNull public final NestedScrollView basketNestedScrollView;
    @NonNull public final RecyclerView basketItems;
    @NonNull public final ProgressBar basketLoader;
    @NonNull public final LinearLayout emptyView;
    @NonNull public final View basketScanItems;
    @NonNull public final View basketCheckoutLayoutShadow;
    @NonNull public final SlBasketCheckoutLayoutBinding basketCheckoutLayout;

    private SlFragmentBasketBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.basketStorePickerView = (SlStoreDetailsView) views[0];
        this.deleteBasketButton = (ImageButton) views[1];
        this.profileLogo = new ImageButtonBinding((ImageButton) views[2]);
        this.basketDiscountView = (BasketDiscountProgressView) views[3];
        this.basketNestedScrollView = (NestedScrollView) views[4];
        this.basketItems = (RecyclerView) views[5];
        this.basketLoader = (ProgressBar) views[6];
        this.emptyView = (LinearLayout) views[7];
        // The scan button and the checkout bar's shadow are kept as plain Views, so any view type
        // is accepted at these ids.
        this.basketScanItems = views[8];
        this.basketCheckoutLayoutShadow = views[9];
        // Binding the bar here means that a child missing from it, such as checkoutButton, throws
        // while this screen is being bound; the bar's root must also be a LinearLayout.
        this.basketCheckoutLayout = SlBasketCheckoutLayoutBinding.bind(views[10]);
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static SlFragmentBasketBinding bind(@NonNull View rootView) {
        // Index order runs from 0, the store picker, through 10, the checkout bar, matching
        // views[0] to views[10] in the constructor.
        int[] ids = {R.id.basketStorePickerView, R.id.deleteBasketButton, R.id.profileLogo, R.id.basketDiscountView,
                R.id.basketNestedScrollView, R.id.basketItems, R.id.basketLoader, R.id.emptyView, R.id.basketScanItems,
                R.id.basketCheckoutLayoutShadow, R.id.basketCheckoutLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = RequiredViews.find(rootView, ids[i]);
        }
        return new SlFragmentBasketBinding((LinearLayout) rootView, views);
    }
}
