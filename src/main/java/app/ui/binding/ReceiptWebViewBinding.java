/*
 * Binds a receipt screen's close button, heading, progress bar and WebView from an inflated root.
 * bind looks up the four children in order with ViewBindings.findChildViewById, each nested inside
 * the previous success. It builds the binding only when every child is found. The id of the lookup
 * in progress is kept in id, so that after the labelled block is left on the first null, a
 * NullPointerException can name that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.weekday.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReceiptWebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Wraps the ImageButton found at R.id.closeButton.
     */
    public final SingleButtonBinding closeButton;

    public final TextView heading;

    public final ProgressBar progressBar;

    public final WebView receiptWebView;

    public ReceiptWebViewBinding(ConstraintLayout rootView,
            SingleButtonBinding closeButton, TextView heading,
            ProgressBar progressBar, WebView receiptWebView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.heading = heading;
        this.progressBar = progressBar;
        this.receiptWebView = receiptWebView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ReceiptWebViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.closeButton;
            View closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton != null) {
                // The cast throws ClassCastException if the view at R.id.closeButton is not an
                // ImageButton.
                SingleButtonBinding binding_closeButton = new SingleButtonBinding((ImageButton) closeButton);
                id = R.id.heading;
                TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading);
                if (heading != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.receiptWebView;
                        // The WebView is the last lookup. For example, with the other three views
                        // present and this one absent, id equals R.id.receiptWebView when the
                        // block ends.
                        WebView receiptWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.receiptWebView);
                        if (receiptWebView != null) {
                            return new ReceiptWebViewBinding((ConstraintLayout) rootView, binding_closeButton, heading, progressBar, receiptWebView);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry name, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
