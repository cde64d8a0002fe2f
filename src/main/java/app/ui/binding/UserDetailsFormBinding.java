/*
 * Binds the user details form under a LinearLayout root. The form has address, city, country,
 * email, name, phone and postcode inputs, a details card, a payment info block with a nested
 * payment summary binding, a save button, a divider, and a web view with its spinner. bind looks
 * up 26 child views in a fixed order and throws a NullPointerException naming the first one that
 * is null. Otherwise it passes them all to the constructor, which keeps 16 as fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.weekday.R;
import com.dralavia.sdk.internal.ui.checkout.SlUserDetailsCardView;

import util.ViewUtils;

public final class UserDetailsFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputEditText cityInput;

    /**
     * Country uses an auto-complete text view, unlike the other stored text inputs.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView countryInput;

    @NonNull
    public final SlUserDetailsCardView detailsCard;

    /**
     * A plain LinearLayout grouping the inputs; bind only checks that it exists.
     */
    @NonNull
    public final LinearLayout detailsInputLayout;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * The only TextInputLayout kept as a field; the address, country, name, phone, postcode and
     * town layouts are checked by bind and then dropped.
     */
    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final ConstraintLayout paymentInfoLayout;

    /**
     * A nested binding built over the paymentSummary subview, not the subview itself.
     */
    @NonNull
    public final ContinuePaymentBinding paymentSummary;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputEditText postalCodeInput;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final View totalPriceDivider;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar webViewSpinner;

    /**
     * Receives the root plus 26 views and keeps 16; the six other TextInputLayouts, the two
     * bullets and the two messages are accepted and discarded.
     */
    public UserDetailsFormBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText addressInput, @NonNull TextInputLayout addressInputLayout,
            @NonNull TextInputEditText cityInput,
            @NonNull AppCompatAutoCompleteTextView countryInput,
            @NonNull TextInputLayout countryInputLayout,
            @NonNull SlUserDetailsCardView detailsCard,
            @NonNull LinearLayout detailsInputLayout,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputLayout emailInputLayout,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameInputLayout, @NonNull TextView paymentInfoBullet1,
            @NonNull TextView paymentInfoBullet2,
            @NonNull ConstraintLayout paymentInfoLayout,
            @NonNull TextView paymentInfoMessage1, @NonNull TextView paymentInfoMessage2,
            @NonNull ContinuePaymentBinding paymentSummary,
            @NonNull TextInputEditText phoneInput,
            @NonNull TextInputLayout phoneInputLayout,
            @NonNull TextInputEditText postalCodeInput,
            @NonNull TextInputLayout postcodeInputLayout, @NonNull MaterialButton saveButton,
            @NonNull View totalPriceDivider, @NonNull TextInputLayout townInputLayout,
            @NonNull WebView webView, @NonNull ProgressBar webViewSpinner) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.detailsCard = detailsCard;
        this.detailsInputLayout = detailsInputLayout;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.nameInput = nameInput;
        this.paymentInfoLayout = paymentInfoLayout;
        this.paymentSummary = paymentSummary;
        this.phoneInput = phoneInput;
        this.postalCodeInput = postalCodeInput;
        this.saveButton = saveButton;
        this.totalPriceDivider = totalPriceDivider;
        this.webView = webView;
        this.webViewSpinner = webViewSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserDetailsFormBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; after a break it names the first missing view.
        int id;
        // Lookups run top to bottom and the first null breaks out, so later views are never
        // checked. With both cityInput and webView absent, only cityInput is reported.
        missingId: {
            id = R.id.addressInput;
            // Assigning to a typed local casts the found view, so a view of the wrong type under
            // this ID throws ClassCastException here instead of taking the missing-ID path.
            TextInputEditText addressInput = ViewUtils.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.addressInputLayout;
            TextInputLayout addressInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (addressInputLayout == null) {
                break missingId;
            }

            id = R.id.cityInput;
            TextInputEditText cityInput = ViewUtils.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.countryInput;
            AppCompatAutoCompleteTextView countryInput = ViewUtils.findChildViewById(rootView, id);
            if (countryInput == null) {
                break missingId;
            }

            id = R.id.countryInputLayout;
            TextInputLayout countryInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (countryInputLayout == null) {
                break missingId;
            }

            id = R.id.detailsCard;
            // The details card view is required like any plain view; only its presence and type
            // are checked here.
            SlUserDetailsCardView detailsCard = ViewUtils.findChildViewById(rootView, id);
            if (detailsCard == null) {
                break missingId;
            }

            id = R.id.detailsInputLayout;
            LinearLayout detailsInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (detailsInputLayout == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewUtils.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailInputLayout;
            TextInputLayout emailInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            // nameInput and its layout are both required, though only the input is stored.
            id = R.id.nameInput;
            TextInputEditText nameInput = ViewUtils.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.nameInputLayout;
            TextInputLayout nameInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.paymentInfoBullet1;
            TextView paymentInfoBullet1 = ViewUtils.findChildViewById(rootView, id);
            if (paymentInfoBullet1 == null) {
                break missingId;
            }

            id = R.id.paymentInfoBullet2;
            TextView paymentInfoBullet2 = ViewUtils.findChildViewById(rootView, id);
            if (paymentInfoBullet2 == null) {
                break missingId;
            }

            // The payment info layout is stored, while its bullets and messages, checked just
            // above and below, are dropped.
            id = R.id.paymentInfoLayout;
            ConstraintLayout paymentInfoLayout = ViewUtils.findChildViewById(rootView, id);
            if (paymentInfoLayout == null) {
                break missingId;
            }

            id = R.id.paymentInfoMessage1;
            TextView paymentInfoMessage1 = ViewUtils.findChildViewById(rootView, id);
            if (paymentInfoMessage1 == null) {
                break missingId;
            }

            id = R.id.paymentInfoMessage2;
            TextView paymentInfoMessage2 = ViewUtils.findChildViewById(rootView, id);
            if (paymentInfoMessage2 == null) {
                break missingId;
            }

            id = R.id.paymentSummary;
            // The summary is found as a plain view first, then bound on its own below.
            View paymentSummary_view =
                    ViewUtils.findChildViewById(rootView, id);
            if (paymentSummary_view == null) {
                break missingId;
            }
            // Any exception from this nested bind leaves the method directly, skipping the
            // missing-ID message. The field stores this nested binding rather than the view.
            ContinuePaymentBinding paymentSummary =
                    ContinuePaymentBinding.bind(paymentSummary_view);

            id = R.id.phoneInput;
            TextInputEditText phoneInput = ViewUtils.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.phoneInputLayout;
            TextInputLayout phoneInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (phoneInputLayout == null) {
                break missingId;
            }

            id = R.id.postalCodeInput;
            TextInputEditText postalCodeInput = ViewUtils.findChildViewById(rootView, id);
            if (postalCodeInput == null) {
                break missingId;
            }

            // Checked under its own ID, postcodeInputLayout, which does not follow the
            // postalCodeInput spelling.
            id = R.id.postcodeInputLayout;
            TextInputLayout postcodeInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (postcodeInputLayout == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = ViewUtils.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // A plain View is enough here because only its presence is required.
            id = R.id.totalPriceDivider;
            View totalPriceDivider = ViewUtils.findChildViewById(rootView, id);
            if (totalPriceDivider == null) {
                break missingId;
            }

            // townInputLayout is required even though no field keeps it, so a layout without it
            // fails to bind.
            id = R.id.townInputLayout;
            TextInputLayout townInputLayout = ViewUtils.findChildViewById(rootView, id);
            if (townInputLayout == null) {
                break missingId;
            }

            // The web view and spinner are checked last, so any missing form field is reported
            // before them.
            id = R.id.webView;
            WebView webView = ViewUtils.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webViewSpinner;
            ProgressBar webViewSpinner = ViewUtils.findChildViewById(rootView, id);
            if (webViewSpinner == null) {
                break missingId;
            }

            // The root is cast only here, after all 26 lookups, so a wrong root type shows up as
            // ClassCastException only once every child was found.
            return new UserDetailsFormBinding((LinearLayout) rootView, addressInput,
                    addressInputLayout, cityInput, countryInput, countryInputLayout, detailsCard,
                    detailsInputLayout, emailInput, emailInputLayout, nameInput, nameInputLayout,
                    paymentInfoBullet1, paymentInfoBullet2, paymentInfoLayout, paymentInfoMessage1,
                    paymentInfoMessage2, paymentSummary, phoneInput, phoneInputLayout,
                    postalCodeInput, postcodeInputLayout, saveButton, totalPriceDivider,
                    townInputLayout, webView, webViewSpinner);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/entry name, and throws Resources.NotFoundException if the ID names no
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers therefore see a NullPointerException for any missing child, with the missing
        // view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
