/*
 * Binds the checkout footer that shows a total price, with a label, a loading spinner and a
 * continue-to-payment button. bind resolves five child views by ID below the given root in a fixed
 * order; the first one missing stops the chain, and the method throws with that view's resource
 * name. When all five are found, the root is cast to LinearLayout and the references are stored
 * without any view being changed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;
import com.dralavia.sdk.ui.button.SlPrimarySmallButtonView;

import util.ViewUtils;

/** Binding for the total price and continue to payment layout. */
public final class ContinuePaymentBinding implements ViewBinding {
    /**
     * A custom button view from an SDK; the cast in bind fails if the layout declares this ID with
     * another view class.
     */
    public final SlPrimarySmallButtonView continueToPaymentButton;
    public final TextView totalPrice;
    /**
     * The constraint layout that groups the price label, value and spinner, separate from the
     * continue button.
     */
    public final ConstraintLayout totalPriceLayout;
    public final ProgressBar totalPriceSpinner;
    public final TextView totalPriceText;
    public final LinearLayout root;

    public ContinuePaymentBinding(
            LinearLayout root,
            SlPrimarySmallButtonView continueToPaymentButton,
            TextView totalPrice,
            ConstraintLayout totalPriceLayout,
            ProgressBar totalPriceSpinner,
            TextView totalPriceText) {
        this.root = root;
        this.continueToPaymentButton = continueToPaymentButton;
        this.totalPrice = totalPrice;
        this.totalPriceLayout = totalPriceLayout;
        this.totalPriceSpinner = totalPriceSpinner;
        this.totalPriceText = totalPriceText;
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static ContinuePaymentBinding bind(@NonNull View rootView) {
        // Each branch sets id before its lookup, so the final throw names exactly the view that
        // returned null, e.g. the spinner's resource name when only totalPriceSpinner is missing.
        int id = R.id.continueToPaymentButton;
        SlPrimarySmallButtonView continueToPaymentButton = (SlPrimarySmallButtonView) ViewUtils.findChildViewById(rootView, id);
        if (continueToPaymentButton != null) {
            id = R.id.totalPrice;
            TextView totalPrice = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (totalPrice != null) {
                id = R.id.totalPriceLayout;
                ConstraintLayout totalPriceLayout = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
                if (totalPriceLayout != null) {
                    id = R.id.totalPriceSpinner;
                    ProgressBar totalPriceSpinner = (ProgressBar) ViewUtils.findChildViewById(rootView, id);
                    if (totalPriceSpinner != null) {
                        id = R.id.totalPriceText;
                        TextView totalPriceText = (TextView) ViewUtils.findChildViewById(rootView, id);
                        if (totalPriceText != null) {
                            // Reached only when all five lookups succeed; the root cast happens
                            // last, so a wrong root type surfaces as ClassCastException, not a
                            // missing-view error.
                            return new ContinuePaymentBinding((LinearLayout) rootView,
                                    continueToPaymentButton, totalPrice, totalPriceLayout,
                                    totalPriceSpinner, totalPriceText);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the stored id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
