/*
 * Binds the views of a payment success screen from an already inflated root. bind looks up five
 * children in a fixed order, each only after the previous one was found, inside a labelled block.
 * The first lookup that returns null leaves its id in id, and the code after the block throws a
 * NullPointerException naming that id's resource. The close button comes back wrapped in a
 * CloseButtonBinding built from its ImageButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.weekday.R;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;

import utils.ViewUtils;
import viewbinding.ViewBinding;

public final class PaymentSuccessBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CloseButtonBinding closeButton;

    public final ImageView paymentSuccessImage;

    public final ImageView redeemLogo;

    public final SlStoreDetailsView redeemStorePickerView;

    public PaymentSuccessBinding2(ConstraintLayout rootView,
            CloseButtonBinding closeButton, TextView message,
            ImageView paymentSuccessImage, ImageView redeemLogo,
            SlStoreDetailsView redeemStorePickerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.paymentSuccessImage = paymentSuccessImage;
        this.redeemLogo = redeemLogo;
        this.redeemStorePickerView = redeemStorePickerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PaymentSuccessBinding2 bind(View rootView) {
        int id;
        missingId: {
            // id always holds the id of the lookup about to run, so a null result reports the
            // right view.
            id = R.id.closeButton;
            View closeButton = ViewUtils.findChildView(rootView, R.id.closeButton);
            if (closeButton != null) {
                // The cast throws ClassCastException if the view at R.id.closeButton is not an
                // ImageButton. That error is distinct from the missing-view exception.
                CloseButtonBinding binding_closeButton = new CloseButtonBinding((ImageButton) closeButton);
                id = R.id.message;
                // message is required like the other views; if it is absent, the exception names
                // R.id.message.
                TextView message = (TextView) ViewUtils.findChildView(rootView, R.id.message);
                if (message != null) {
                    id = R.id.paymentSuccessImage;
                    ImageView paymentSuccessImage = (ImageView) ViewUtils.findChildView(rootView, R.id.paymentSuccessImage);
                    if (paymentSuccessImage != null) {
                        id = R.id.redeemLogo;
                        ImageView redeemLogo = (ImageView) ViewUtils.findChildView(rootView, R.id.redeemLogo);
                        if (redeemLogo != null) {
                            id = R.id.redeemStorePickerView;
                            SlStoreDetailsView redeemStorePickerView = (SlStoreDetailsView) ViewUtils.findChildView(rootView, R.id.redeemStorePickerView);
                            if (redeemStorePickerView != null) {
                                // rootView must be a ConstraintLayout, or this cast throws
                                // ClassCastException even after all lookups succeeded.
                                return new PaymentSuccessBinding2((ConstraintLayout) rootView, binding_closeButton, message, paymentSuccessImage, redeemLogo, redeemStorePickerView);
                            }
                        }
                    }
                }
            }
            // Reachable only after a null lookup. For example, if paymentSuccessImage is missing,
            // id equals R.id.paymentSuccessImage and the thrown message ends with that resource
            // name.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
