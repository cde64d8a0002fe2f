/*
 * Inflates a menu item layout and keeps its root and item text, with variant telling getRoot which
 * of three container classes rootView is. inflate always uses variant 1, the LinearLayout case, so
 * that layout's root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.weekday.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding implements ViewBinding {
    // 0: RecyclerView root, 1: LinearLayout root, otherwise ConstraintLayout root
    public final int variant;

    public final Object rootView;

    public final View itemText;

    /**
     * Nothing checks that variant matches the actual class of rootView; a mismatch only shows up
     * as ClassCastException in getRoot.
     */
    public MenuItemBinding(ViewGroup rootView, View itemText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (RecyclerView) rootView;
            case 1:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public static MenuItemBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the layout parameters of the layout's root are not applied,
        // and the caller must attach the view itself.
        View root = inflater.inflate(R.layout.sl_menu_item, null, false);
        int id = R.id.itemText;
        // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
        // null when no view has the id; null triggers the exception below.
        TextView itemText = ViewBindings.findChildViewById(root, R.id.itemText);
        if (itemText == null) {
			String missingId = root.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
        return new MenuItemBinding((LinearLayout) root, itemText, 1);
    }
}
