package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * Wraps a list item with a ConstraintLayout root. Only the root and the title text are kept.
 */
public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public ListItemBinding(ConstraintLayout rootView, ConstraintLayout root,
            TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
