/*
 * Binds the purchases screen views from an inflated root: a close button, a heading, two progress
 * bars, the recycler and a swipe-refresh layout. bind checks six children in a fixed order with
 * ViewBindings.findChildViewById, nesting each lookup inside the previous success. It returns a
 * binding only when all six are present. A labelled block keeps the id of the lookup in progress,
 * so the first missing view ends the block and the code after it throws a NullPointerException
 * naming that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hm.weekday.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchasesBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Wraps the ImageButton found at R.id.closeButton.
     */
    public final SingleButtonBinding closeButton;

    public final TextView heading;

    public final ProgressBar progressBar;

    /**
     * A second progress bar, separate from progressBar; bind requires both to exist.
     */
    public final ProgressBar progressBarLoadMore;

    public final RecyclerView purchasesRecycler;

    public final SwipeRefreshLayout swipeRefresh;

    public PurchasesBinding(ConstraintLayout rootView,
            SingleButtonBinding closeButton, TextView heading,
            ProgressBar progressBar, ProgressBar progressBarLoadMore,
            RecyclerView purchasesRecycler,
            SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.heading = heading;
        this.progressBar = progressBar;
        this.progressBarLoadMore = progressBarLoadMore;
        this.purchasesRecycler = purchasesRecycler;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PurchasesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.closeButton;
            // findChildViewById searches below the root, not the root itself, and returns null
            // rather than throwing when no view has the id.
            View closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton != null) {
                // The cast throws ClassCastException if the close button view is not an
                // ImageButton, before any later view is checked.
                SingleButtonBinding binding_closeButton = new SingleButtonBinding((ImageButton) closeButton);
                id = R.id.heading;
                TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading);
                if (heading != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.progressBarLoadMore;
                        ProgressBar progressBarLoadMore = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBarLoadMore);
                        if (progressBarLoadMore != null) {
                            id = R.id.purchasesRecycler;
                            RecyclerView purchasesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.purchasesRecycler);
                            if (purchasesRecycler != null) {
                                id = R.id.swipeRefresh;
                                // Checked last. If every earlier view exists but this one does
                                // not, the exception names R.id.swipeRefresh.
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
                                if (swipeRefresh != null) {
                                    // The root cast to ConstraintLayout happens only after all six
                                    // lookups succeed.
                                    return new PurchasesBinding((ConstraintLayout) rootView, binding_closeButton, heading, progressBar, progressBarLoadMore, purchasesRecycler, swipeRefresh);
                                }
                            }
                        }
                    }
                }
            }
            // Leaving the block falls through to build the error from whatever id the failed
            // lookup recorded.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
