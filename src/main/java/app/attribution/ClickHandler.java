/*
 * Dispatches a click to one of three actions chosen by kind, with first and second holding that
 * action's two objects. Kind 0 passes a view holder's attribution to a URL click listener. Kind 1
 * navigates from a payment success screen to the purchase list for a purchase date. Every other
 * kind opens a product's online URL and logs a share event. Each branch casts first and second to
 * fixed types, so building a handler with the wrong pair for its kind fails only when the view is
 * clicked.
 */
package app.attribution;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.ShopAction;
import app.analytics2.Analytics;
import app.productdetails.BaseProductDetailsFragment;
import app.util2.AppUtilsKt;

import com.dralavia.sdk.internal.payment.PaymentSuccessFragment;
import com.dralavia.sdk.internal.repository.Product;

import functions.UrlClickListener;

import navigation.Navigator;

import payment.PaymentSuccessToPurchaseList;

import reflect.DelegatedProperty;

import runtime.NullChecks;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the product case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, second, kind, and the kind decides which types first and
     * second must have.
     */
    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (this.kind) {
            case 0:
                AttributionViewHolder holder = (AttributionViewHolder) firstValue;
                UrlClickListener urlClickListener = (UrlClickListener) secondValue;
                NullChecks.checkParameter(holder, "this$0");
                NullChecks.checkParameter(urlClickListener, "$urlClickListener");
                int adapterPosition = holder.getAdapterPosition();
                // A position of -1 makes the click do nothing, so the listener never fires for a
                // holder without an adapter position.
                if (adapterPosition != -1) {
                    Attribution attribution = holder.attribution;
                    if (attribution != null) {
                        urlClickListener.invoke(holder, attribution);
                        return;
                    } else {
                        // An unset attribution ends in an exception instead of a call with null;
                        // if throwUninitialized returns, throw null raises a NullPointerException.
                        NullChecks.throwUninitialized("attribution");
                        throw null;
                    }
                }
                return;
            case 1:
                PaymentSuccessFragment paymentFragment = (PaymentSuccessFragment) firstValue;
                String dateOfPurchase = (String) secondValue;
                int initialState = PaymentSuccessFragment.INITIAL_STATE;
                NullChecks.checkParameter(paymentFragment, "this$0");
                NullChecks.checkExpressionValue(dateOfPurchase, "dateOfPurchase");
                Navigator.navigate(paymentFragment, new PaymentSuccessToPurchaseList(dateOfPurchase));
                return;
            default:
                Product product = (Product) firstValue;
                Fragment fragment = (BaseProductDetailsFragment) secondValue;
                DelegatedProperty<Object>[] properties = BaseProductDetailsFragment.delegatedProperties;
                NullChecks.checkParameter(product, "$product");
                NullChecks.checkParameter(fragment, "this$0");
                String onlineUrl = product.getOnlineUrl();
                // A product with no online URL is ignored, so nothing opens and no event is
                // logged.
                if (onlineUrl != null) {
                    AppUtilsKt.openUrl(fragment.requireContext(), onlineUrl);
                    Analytics.instance.logEvent(new ShopAction.ShareItem(product), null);
                    return;
                }
                return;
        }
    }
}
