/*
 * Wraps a card layout inflated straight into a caller's ConstraintLayout and exposes the card's
 * linear container and image button, both found by ID. The static inflate method is the entry
 * point: it attaches the layout to the parent and passes that parent as both root arguments, so
 * getRoot returns the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageButton button;

    /**
     * The ConstraintLayout argument is accepted but not stored; getRoot returns rootView alone.
     */
    public ButtonBarBinding(@NonNull View rootView, @NonNull ConstraintLayout root,
            @NonNull LinearLayout container, @NonNull ImageButton button) {
        this.rootView = rootView;
        this.container = container;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the user details card (layout sl_user_details_card) into [parent], which becomes the
     * root: the details rows go into the container, the edit button beside them.
     */
    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ConstraintLayout parent) {
        // Inflating with a non-null parent attaches the views to it, so the lookups below search
        // parent's subtree.
        inflater.inflate(R.layout.sl_user_details_card, parent);
        return new ButtonBarBinding(parent, parent, parent.findViewById(R.id.detailsLayout),
                parent.findViewById(R.id.editButton));
    }
}
