/*
 * Wraps a layout whose root view is itself the close ImageButton, so the button field and getRoot
 * return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Include wrapper (single ImageButton). */
public final class CloseButtonBinding implements ViewBinding {
    public final ImageButton closeButton;
    public CloseButtonBinding(@NonNull ImageButton closeButton) { this.closeButton = closeButton; }
    @NonNull @Override public ImageButton getRoot() { return closeButton; }
    /**
     * No child lookup happens here; the cast throws ClassCastException when the given view is not
     * an ImageButton.
     */
    @NonNull public static CloseButtonBinding bind(@NonNull View rootView) { return new CloseButtonBinding((ImageButton) rootView); }
}
