/*
 * Wraps a lone ImageButton as a binding whose root is that button; there is no bind or inflate, so
 * callers pass the view directly to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding whose root is a single ImageButton. */
public final class ImageButtonBinding implements ViewBinding {
    public final ImageButton button;
    public ImageButtonBinding(@NonNull ImageButton button) { this.button = button; }
    @NonNull @Override public View getRoot() { return button; }
}
