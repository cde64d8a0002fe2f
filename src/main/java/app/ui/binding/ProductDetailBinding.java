/*
 * Holds typed references for a screen built on a coordinator layout: two lists, two progress bars,
 * a back button, an empty-state text, a search field and a nested binding for an included section.
 * There is no bind or inflate, so the caller passes the views it has already found to the
 * constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding with a coordinator root, two lists, loading bars and a search input. */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * A second coordinator layout inside the root; it is a different object from root.
     */
    public final CoordinatorLayout container;

    public final ProgressBar loadingBar;

    public final RecyclerView productList;

    public final CoordinatorLayout root;
    /**
     * A nested binding for an included layout, which keeps its own views rather than having them
     * copied into fields here.
     */
    public final DualRootBinding contentLayout;
    public final ImageButton backButton;
    public final TextView emptyView;
    public final EditText searchInput;
    public final ProgressBar secondaryLoadingBar;
    public final RecyclerView resultList;

    public ProductDetailBinding(
            CoordinatorLayout root, CoordinatorLayout container, TextView titleText,
            TextView emptyView, RecyclerView productList, DualRootBinding contentLayout,
            ProgressBar loadingBar, ProgressBar secondaryLoadingBar, ImageButton backButton,
            RecyclerView resultList, EditText searchInput, LinearLayout toolbar,
            ConstraintLayout wishlistLoginLayout) {
        this.root = root;
        this.container = container;
        this.emptyView = emptyView;
        this.productList = productList;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.secondaryLoadingBar = secondaryLoadingBar;
        this.backButton = backButton;
        this.resultList = resultList;
        this.searchInput = searchInput;
    }

    /**
     * Returns the outer root coordinator, not container.
     */
    @NonNull @Override public View getRoot() { return root; }
}
