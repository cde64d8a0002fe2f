/*
 * Inflates the list item layout and wraps its ConstraintLayout root and title text so that callers
 * can fill in the row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * inflate passes the inflated root as both layout arguments.
     */
    public ListItemBinding(ConstraintLayout rootView, ConstraintLayout root,
            TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.list_item; throws a NullPointerException when its title is absent. */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the root view comes back, then adds it to parent
        // only when asked; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) parent.addView(root);
        // findViewById searches the root and all its descendants, so a title nested several levels
        // deep is still found.
        TextView titleText = root.findViewById(R.id.titleText);
        if (titleText == null) {
            String missingId = root.getResources().getResourceName(R.id.titleText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Both casts throw ClassCastException if the layout's root is not a ConstraintLayout.
        return new ListItemBinding((ConstraintLayout) root, (ConstraintLayout) root, titleText);
    }
}
