/*
 * Inflates the horizontal-scroll explore item and binds its empty-state, recycler and pager
 * indicator views. inflate looks up each child in a fixed order inside a labelled block. The first
 * missing child leaves its id in id, and the code after the block turns that id into a resource
 * name for a NullPointerException. variant comes from the caller and decides how getRoot casts
 * rootView; inflate always passes 0, so the layout's root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.weekday.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import utils.ViewUtils;
import viewbinding.ViewBinding;

public final class HorizontalScrollBinding implements ViewBinding {
    // 0 when the root is a LinearLayout, otherwise it is a ConstraintLayout
    public final int variant;

    public final Object rootView;

    /**
     * Holds whatever the caller passes; inflate stores a StateBinding here.
     */
    public final Object emptyState;

    public final Object recyclerView;

    public final Object itemsIndicator;

    public HorizontalScrollBinding(ViewGroup rootView, Object emptyState,
            View recyclerView, View itemsIndicator, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.itemsIndicator = itemsIndicator;
    }

    /**
     * Call only when rootView is a ConstraintLayout, because every branch performs the same cast.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }

    public static HorizontalScrollBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with false so that the new root itself comes back, then adds it by hand.
        // Passing true would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.sl_explore_item_horizontal_scroll, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        int id;
        missingId: {
            // id is set before each lookup, so a null result already has the missing view's id
            // recorded.
            id = R.id.emptyStateLayout;
            View emptyStateLayout = ViewUtils.findChildView(root, R.id.emptyStateLayout);
            if (emptyStateLayout != null) {
                StateBinding binding_emptyState = StateBinding.bind(emptyStateLayout);
                id = R.id.horizontalRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildView(root, R.id.horizontalRecyclerView);
                if (recyclerView != null) {
                    id = R.id.itemsIndicator;
                    ScrollingPagerIndicator itemsIndicator = (ScrollingPagerIndicator) ViewUtils.findChildView(root, R.id.itemsIndicator);
                    if (itemsIndicator != null) {
                        // Casts the root to LinearLayout and passes variant 0, which matches
                        // getRoot's LinearLayout branch.
                        return new HorizontalScrollBinding((LinearLayout) root, binding_emptyState, recyclerView, itemsIndicator, 0);
                    }
                }
            }
            // Reached only after a null lookup. For example, if the recycler is missing, id holds
            // R.id.horizontalRecyclerView and the message ends with that resource's name.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
