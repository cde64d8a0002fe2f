/*
 * Holds the views of the payment success layout so screens can reach them without repeated id
 * lookups. bind is the only way to build an instance, since the constructor is private. It casts
 * the given root to LinearLayout and looks up each child by id with RequiredViews.find. The close
 * button's view is wrapped in a CloseButtonBinding. getRoot hands back the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

/**
 * Views of the payment success screen (R.layout.sl_fragment_payment_success): the receipt's
 * e-mail, date and summary, the store, view items, done and close.
 */
public final class PaymentSuccessBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CloseButtonBinding closeButton;
    public final ImageView logo;
    public final ImageView paymentSuccessImage;
    public final TextView dateOfPurchaseText;
    public final TextView basketSummaryText;
    public final TextView emailText;
    /**
     * Holds an SlStoreDetailsView, not a TextView, despite the field's name.
     */
    public final SlStoreDetailsView storeNameText;
    /**
     * A TextView, not a Button, unlike doneButton.
     */
    public final TextView viewItemsButton;
    public final Button doneButton;

    private PaymentSuccessBinding(LinearLayout rootView, CloseButtonBinding closeButton, ImageView logo,
            ImageView paymentSuccessImage, TextView dateOfPurchaseText, TextView basketSummaryText,
            TextView emailText, SlStoreDetailsView storeNameText, TextView viewItemsButton, Button doneButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.logo = logo;
        this.paymentSuccessImage = paymentSuccessImage;
        this.dateOfPurchaseText = dateOfPurchaseText;
        this.basketSummaryText = basketSummaryText;
        this.emailText = emailText;
        this.storeNameText = storeNameText;
        this.viewItemsButton = viewItemsButton;
        this.doneButton = doneButton;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    public static PaymentSuccessBinding bind(View rootView) {
        // The cast needs the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown. The explicit type argument makes the close button lookup yield an ImageButton
        // before it is wrapped. The other lookups take their types from the constructor's
        // parameters, so their order must follow the parameter list.
        return new PaymentSuccessBinding((LinearLayout) rootView,
                new CloseButtonBinding(RequiredViews.<ImageButton>find(rootView, R.id.closeButton)),
                RequiredViews.find(rootView, R.id.logo), RequiredViews.find(rootView, R.id.paymentSuccessImage),
                RequiredViews.find(rootView, R.id.dateOfPurchaseText), RequiredViews.find(rootView, R.id.basketSummaryText),
                RequiredViews.find(rootView, R.id.emailText), RequiredViews.find(rootView, R.id.storeNameText),
                RequiredViews.find(rootView, R.id.viewItemsButton), RequiredViews.find(rootView, R.id.doneButton));
    }
}
