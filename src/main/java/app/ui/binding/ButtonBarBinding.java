package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a container that holds a single image button.
 */
public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageButton button;

    public ButtonBarBinding(@NonNull View rootView, @NonNull ConstraintLayout root,
            @NonNull LinearLayout container, @NonNull ImageButton button) {
        this.rootView = rootView;
        this.container = container;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument.
        return rootView;
    }
}
