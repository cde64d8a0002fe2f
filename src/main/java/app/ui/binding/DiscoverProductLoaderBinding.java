/*
 * Wraps the product-grid loader layout: its FrameLayout root and its required progress bar.
 * inflate builds the view, optionally adds it to the parent, checks that the progress bar exists
 * and only then constructs the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

/** Binding of R.layout.sl_discover_product_loader, the loading row above a product grid. */
public final class DiscoverProductLoaderBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final ProgressBar progressBar;

    public DiscoverProductLoaderBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static DiscoverProductLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which the later cast and
        // lookup need. Attaching happens separately on the next line.
        View root = inflater.inflate(R.layout.sl_discover_product_loader, parent, false);
        if (attachToParent) parent.addView(root);
        ProgressBar progressBar = root.findViewById(R.id.progressBar);
        if (progressBar == null) {
            // The message carries the resource name of the id, so a layout without the bar fails
            // with its full name rather than a bare number.
            String missingId = root.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DiscoverProductLoaderBinding((FrameLayout) root, progressBar);
    }
}
