package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding with a coordinator root, two product lists and a search input. */
public final class ProductSearchBinding implements ViewBinding {
    public final CoordinatorLayout container;

    public final RecyclerView instagramProductsList;

    public final RecyclerView searchResultsList;

    public final CoordinatorLayout root;
    public final LinearLayout contentView;
    public final DualRootBinding noResultsLayout;
    public final ProgressBar progressBar;
    /**
     * searchHeader is typed as plain View, so any view class can be passed.
     */
    public final View searchHeader;
    public final EditText searchInput;

    /**
     * Arguments with repeated types (two CoordinatorLayouts, two RecyclerViews) still compile when
     * swapped, so order must match this signature. titleText, searchIcon and searchLayout are
     * accepted but not stored.
     */
    public ProductSearchBinding(
            CoordinatorLayout root, RecyclerView instagramProductsList, CoordinatorLayout container,
            TextView titleText, DualRootBinding noResultsLayout, ProgressBar progressBar,
            ImageView searchIcon, EditText searchInput, LinearLayout contentView,
            ConstraintLayout searchLayout, View searchHeader, RecyclerView searchResultsList) {
        this.root = root;
        this.container = container;
        this.contentView = contentView;
        this.noResultsLayout = noResultsLayout;
        this.progressBar = progressBar;
        this.searchHeader = searchHeader;
        this.searchInput = searchInput;
        this.instagramProductsList = instagramProductsList;
        this.searchResultsList = searchResultsList;
    }

    /**
     * Returns root, not container, though both are CoordinatorLayouts.
     */
    @NonNull @Override public View getRoot() { return root; }
}
