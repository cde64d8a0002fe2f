/*
 * Binds the redeem-code screen from an inflated root: the amounts to pay and to save, a close
 * button, two images, a store details view and a title. bind runs nine lookups through
 * ViewUtils.findChildView in a fixed order, each nested inside the previous non-null result, so
 * views are checked strictly one after another. The id of the lookup about to run is stored first.
 * On the first null, the labelled block is left and the code after it throws a
 * NullPointerException naming that id's resource. Only after all nine lookups succeed is the root
 * cast to ConstraintLayout and the binding built.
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

public final class RedeemCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView amountToPay;

    public final TextView amountToPayText;

    /**
     * Wraps the ImageButton found at R.id.closeButton; bind builds it before the later lookups
     * run.
     */
    public final CloseButtonBinding closeButton;

    public final ImageView redeemCodeImage;

    public final ImageView redeemLogo;

    public final SlStoreDetailsView redeemStorePickerView;

    public final TextView youWillSaveAmount;

    public final TextView youWillSaveText;

    /**
     * Parameter order matches bind's lookup order, with the root first.
     */
    public RedeemCodeBinding(ConstraintLayout rootView, TextView amountToPay,
            TextView amountToPayText, CloseButtonBinding closeButton,
            ImageView redeemCodeImage, ImageView redeemLogo,
            SlStoreDetailsView redeemStorePickerView, TextView redeemTitle,
            TextView youWillSaveAmount, TextView youWillSaveText) {
        this.rootView = rootView;
        this.amountToPay = amountToPay;
        this.amountToPayText = amountToPayText;
        this.closeButton = closeButton;
        this.redeemCodeImage = redeemCodeImage;
        this.redeemLogo = redeemLogo;
        this.redeemStorePickerView = redeemStorePickerView;
        this.youWillSaveAmount = youWillSaveAmount;
        this.youWillSaveText = youWillSaveText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RedeemCodeBinding bind(View rootView) {
        int id;
        missingId: {
            // Looked up first; if it is absent, the method throws naming R.id.amountToPay without
            // checking any other view.
            id = R.id.amountToPay;
            TextView amountToPay = (TextView) ViewUtils.findChildView(rootView, R.id.amountToPay);
            if (amountToPay != null) {
                id = R.id.amountToPayText;
                TextView amountToPayText = (TextView) ViewUtils.findChildView(rootView, R.id.amountToPayText);
                if (amountToPayText != null) {
                    id = R.id.closeButton;
                    View closeButton = ViewUtils.findChildView(rootView, R.id.closeButton);
                    if (closeButton != null) {
                        // The cast throws ClassCastException if the close button view is not an
                        // ImageButton.
                        CloseButtonBinding binding_closeButton = new CloseButtonBinding((ImageButton) closeButton);
                        id = R.id.redeemCodeImage;
                        ImageView redeemCodeImage = (ImageView) ViewUtils.findChildView(rootView, R.id.redeemCodeImage);
                        if (redeemCodeImage != null) {
                            id = R.id.redeemLogo;
                            ImageView redeemLogo = (ImageView) ViewUtils.findChildView(rootView, R.id.redeemLogo);
                            if (redeemLogo != null) {
                                id = R.id.redeemStorePickerView;
                                // A view of another class at this id throws ClassCastException
                                // here rather than the missing-view exception.
                                SlStoreDetailsView redeemStorePickerView = (SlStoreDetailsView) ViewUtils.findChildView(rootView, R.id.redeemStorePickerView);
                                if (redeemStorePickerView != null) {
                                    id = R.id.redeemTitle;
                                    // The title is required: a layout without R.id.redeemTitle
                                    // makes bind throw.
                                    TextView redeemTitle = (TextView) ViewUtils.findChildView(rootView, R.id.redeemTitle);
                                    if (redeemTitle != null) {
                                        id = R.id.youWillSaveAmount;
                                        TextView youWillSaveAmount = (TextView) ViewUtils.findChildView(rootView, R.id.youWillSaveAmount);
                                        if (youWillSaveAmount != null) {
                                            id = R.id.youWillSaveText;
                                            TextView youWillSaveText = (TextView) ViewUtils.findChildView(rootView, R.id.youWillSaveText);
                                            if (youWillSaveText != null) {
                                                // rootView must be a ConstraintLayout, or this cast
                                                // throws after every lookup has passed.
                                                return new RedeemCodeBinding((ConstraintLayout) rootView, amountToPay, amountToPayText, binding_closeButton, redeemCodeImage, redeemLogo, redeemStorePickerView, redeemTitle, youWillSaveAmount, youWillSaveText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only by falling out of a failed check. For example, with the first eight
            // views present and youWillSaveText absent, id is R.id.youWillSaveText.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
