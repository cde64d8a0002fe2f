/*
 * Binds the basket checkout bar: bind looks the seven child views up by id into an array and
 * passes them, cast by position, to the private constructor, which only stores them. The id array
 * and the indexes in the constructor call have to stay in the same order; moving an id without its
 * index hands a view to the wrong field or throws ClassCastException.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

/**
 * The basket's checkout bar (layout sl_basket_checkout_layout): subtotal, discount, price and the
 * checkout button.
 */
public final class SlBasketCheckoutLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView checkoutSubtotalTitle;
    @NonNull public final TextView checkoutSubtotalValue;
    @NonNull public final TextView checkoutDiscountTitle;
    @NonNull public final TextView checkoutDiscountValue;
    @NonNull public final TextView checkoutYourPriceTitle;
    @NonNull public final TextView checkoutYourPriceValue;
    @NonNull public final MaterialButton checkoutButton;

    private SlBasketCheckoutLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView checkoutSubtotalTitle,
            @NonNull TextView checkoutSubtotalValue, @NonNull TextView checkoutDiscountTitle,
            @NonNull TextView checkoutDiscountValue, @NonNull TextView checkoutYourPriceTitle,
            @NonNull TextView checkoutYourPriceValue, @NonNull MaterialButton checkoutButton) {
        this.rootView = rootView;
        this.checkoutSubtotalTitle = checkoutSubtotalTitle;
        this.checkoutSubtotalValue = checkoutSubtotalValue;
        this.checkoutDiscountTitle = checkoutDiscountTitle;
        this.checkoutDiscountValue = checkoutDiscountValue;
        this.checkoutYourPriceTitle = checkoutYourPriceTitle;
        this.checkoutYourPriceValue = checkoutYourPriceValue;
        this.checkoutButton = checkoutButton;
    }

    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static SlBasketCheckoutLayoutBinding bind(@NonNull View rootView) {
        // The order here is the order of views[0] to views[6] below; checkoutButton is last and is
        // the only MaterialButton.
        int[] ids = {R.id.checkoutSubtotalTitle, R.id.checkoutSubtotalValue, R.id.checkoutDiscountTitle,
                R.id.checkoutDiscountValue, R.id.checkoutYourPriceTitle, R.id.checkoutYourPriceValue, R.id.checkoutButton};
        View[] views = new View[ids.length];
        // A missing id stops the loop at once: with checkoutDiscountValue absent, indexes 0 to 2
        // are found, i = 3 throws, and nothing later is looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = RequiredViews.find(rootView, ids[i]);
        }
        // The casts run only after every lookup has succeeded, so a missing view is reported
        // before a root that is not a LinearLayout.
        return new SlBasketCheckoutLayoutBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (MaterialButton) views[6]);
    }
}
