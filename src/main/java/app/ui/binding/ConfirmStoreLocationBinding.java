/*
 * Holds typed references to the store-location confirmation views: a confirm button with its
 * spinner, plus a confirmed layout and a not-confirmed layout, each with its own text. inflate
 * builds the layout and hands the root to bind. bind looks up nine child views by ID in a fixed
 * order and throws on the first one missing, naming its resource. Once built, the binding only
 * stores these references and changes no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import util.ViewUtils;

/**
 * Binding for the store location confirmation layout.
 */
public final class ConfirmStoreLocationBinding implements ViewBinding {
    public final MaterialButton confirmStoreLocationButton;
    public final ProgressBar confirmStoreLocationSpinner;
    public final ConstraintLayout locationConfirmedLayout;
    public final TextView locationConfirmedText;
    public final ConstraintLayout locationNotConfirmedLayout;
    public final TextView locationNotConfirmedText;
    public final TextView locationNotConfirmedTitle;
    /**
     * The outer LinearLayout returned by getRoot; the two state layouts and the button are its
     * descendants.
     */
    public final LinearLayout root;

    /**
     * Only assigns references and checks nothing, so every null check must already have been done
     * by bind.
     */
    public ConfirmStoreLocationBinding(
            LinearLayout root,
            MaterialButton confirmStoreLocationButton,
            ProgressBar confirmStoreLocationSpinner,
            ImageView ignoredIcon1,
            ConstraintLayout locationConfirmedLayout,
            TextView locationConfirmedText,
            ImageView ignoredIcon2,
            ConstraintLayout locationNotConfirmedLayout,
            TextView locationNotConfirmedText,
            TextView locationNotConfirmedTitle) {
        this.root = root;
        this.confirmStoreLocationButton = confirmStoreLocationButton;
        this.confirmStoreLocationSpinner = confirmStoreLocationSpinner;
        this.locationConfirmedLayout = locationConfirmedLayout;
        this.locationConfirmedText = locationConfirmedText;
        this.locationNotConfirmedLayout = locationNotConfirmedLayout;
        this.locationNotConfirmedText = locationNotConfirmedText;
        this.locationNotConfirmedTitle = locationNotConfirmedTitle;
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static ConfirmStoreLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root take layout params from the
        // parent without being added to it yet.
        View root = inflater.inflate(R.layout.sl_fragment_checkout_location, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the view has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ConfirmStoreLocationBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress; the throw at the end reads it to name
        // whichever view was not found.
        int id = R.id.confirmStoreLocationButton;
        MaterialButton confirmStoreLocationButton = (MaterialButton) ViewUtils.findChildViewById(rootView, id);
        if (confirmStoreLocationButton != null) {
            id = R.id.confirmStoreLocationSpinner;
            ProgressBar confirmStoreLocationSpinner = (ProgressBar) ViewUtils.findChildViewById(rootView, id);
            if (confirmStoreLocationSpinner != null) {
                id = R.id.locationConfirmedIcon;
                // Both icons are required like every other view, so a layout without either icon
                // makes bind throw with that icon's resource name.
                ImageView locationConfirmedIcon = (ImageView) ViewUtils.findChildViewById(rootView, id);
                if (locationConfirmedIcon != null) {
                    id = R.id.locationConfirmedLayout;
                    ConstraintLayout locationConfirmedLayout = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
                    if (locationConfirmedLayout != null) {
                        id = R.id.locationConfirmedText;
                        TextView locationConfirmedText = (TextView) ViewUtils.findChildViewById(rootView, id);
                        if (locationConfirmedText != null) {
                            id = R.id.locationNotConfirmedIcon;
                            ImageView locationNotConfirmedIcon = (ImageView) ViewUtils.findChildViewById(rootView, id);
                            if (locationNotConfirmedIcon != null) {
                                id = R.id.locationNotConfirmedLayout;
                                ConstraintLayout locationNotConfirmedLayout = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
                                if (locationNotConfirmedLayout != null) {
                                    id = R.id.locationNotConfirmedText;
                                    TextView locationNotConfirmedText = (TextView) ViewUtils.findChildViewById(rootView, id);
                                    if (locationNotConfirmedText != null) {
                                        id = R.id.locationNotConfirmedTitle;
                                        TextView locationNotConfirmedTitle = (TextView) ViewUtils.findChildViewById(rootView, id);
                                        if (locationNotConfirmedTitle != null) {
                                            // The root is cast to LinearLayout only after all nine
                                            // lookups pass; a root of another type throws
                                            // ClassCastException at this point.
                                            return new ConfirmStoreLocationBinding(
                                                    (LinearLayout) rootView,
                                                    confirmStoreLocationButton,
                                                    confirmStoreLocationSpinner,
                                                    locationConfirmedIcon,
                                                    locationConfirmedLayout,
                                                    locationConfirmedText,
                                                    locationNotConfirmedIcon,
                                                    locationNotConfirmedLayout,
                                                    locationNotConfirmedText,
                                                    locationNotConfirmedTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; for example, if the button and spinner are
        // found but the confirmed icon is not, id still equals the confirmed icon's ID and its
        // resource name is reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
