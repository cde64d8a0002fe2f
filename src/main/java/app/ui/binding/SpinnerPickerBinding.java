/*
 * Binds a picker screen under a ConstraintLayout root: two number pickers, a location button, a
 * submit button with its icon and text, and a progress bar. bind looks each one up by ID and
 * builds the binding from them. A lookup that comes back null stops the search and becomes a
 * NullPointerException naming the missing view, so a binding only exists when all seven views were
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

import p7.ViewUtils;

public final class SpinnerPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout spinnerLocationButton;

    @NonNull
    public final NumberPicker spinnerNumberPicker1;

    @NonNull
    public final NumberPicker spinnerNumberPicker2;

    @NonNull
    public final RelativeLayout spinnerSubmitButton;

    @NonNull
    public final ImageView spinnerSubmitIcon;

    @NonNull
    public final TextView spinnerSubmitText;

    @NonNull
    public final ProgressBar storeProgressbar;

    /**
     * When built by bind, rootLayout is the same object as rootView, and it is not stored.
     */
    public SpinnerPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RelativeLayout spinnerLocationButton,
            @NonNull NumberPicker spinnerNumberPicker1, @NonNull NumberPicker spinnerNumberPicker2,
            @NonNull RelativeLayout spinnerSubmitButton, @NonNull ImageView spinnerSubmitIcon,
            @NonNull TextView spinnerSubmitText, @NonNull ProgressBar storeProgressbar) {
        this.rootView = rootView;
        this.spinnerLocationButton = spinnerLocationButton;
        this.spinnerNumberPicker1 = spinnerNumberPicker1;
        this.spinnerNumberPicker2 = spinnerNumberPicker2;
        this.spinnerSubmitButton = spinnerSubmitButton;
        this.spinnerSubmitIcon = spinnerSubmitIcon;
        this.spinnerSubmitText = spinnerSubmitText;
        this.storeProgressbar = storeProgressbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerPickerBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException before the ID checks.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Declared outside the block so that after a break it still holds the ID whose lookup
        // returned null.
        int id;
        // Each null lookup breaks out of this labeled block; the return inside runs only when all
        // seven succeed.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so if both pickers are
            // absent the message names spinnerNumberPicker1 only.
            id = R.id.spinnerLocationButton;
            RelativeLayout spinnerLocationButton = ViewUtils.findChildViewById(rootView, id);
            if (spinnerLocationButton == null) {
                break missingId;
            }

            id = R.id.spinnerNumberPicker1;
            NumberPicker spinnerNumberPicker1 = ViewUtils.findChildViewById(rootView, id);
            if (spinnerNumberPicker1 == null) {
                break missingId;
            }

            id = R.id.spinnerNumberPicker2;
            NumberPicker spinnerNumberPicker2 = ViewUtils.findChildViewById(rootView, id);
            if (spinnerNumberPicker2 == null) {
                break missingId;
            }

            id = R.id.spinnerSubmitButton;
            RelativeLayout spinnerSubmitButton = ViewUtils.findChildViewById(rootView, id);
            if (spinnerSubmitButton == null) {
                break missingId;
            }

            id = R.id.spinnerSubmitIcon;
            ImageView spinnerSubmitIcon = ViewUtils.findChildViewById(rootView, id);
            if (spinnerSubmitIcon == null) {
                break missingId;
            }

            id = R.id.spinnerSubmitText;
            TextView spinnerSubmitText = ViewUtils.findChildViewById(rootView, id);
            if (spinnerSubmitText == null) {
                break missingId;
            }

            id = R.id.storeProgressbar;
            ProgressBar storeProgressbar = ViewUtils.findChildViewById(rootView, id);
            if (storeProgressbar == null) {
                break missingId;
            }

            return new SpinnerPickerBinding(rootLayout, rootLayout, spinnerLocationButton,
                    spinnerNumberPicker1, spinnerNumberPicker2, spinnerSubmitButton,
                    spinnerSubmitIcon, spinnerSubmitText, storeProgressbar);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view therefore fails when it is bound, not later when a
        // field is read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
