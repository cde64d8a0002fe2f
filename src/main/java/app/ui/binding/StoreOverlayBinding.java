/*
 * Holds the views of a store overlay: a ConstraintLayout root, an image, an inner container, a
 * store details view and a nested binding. It has no lookup or inflate method, so callers build it
 * with the constructor, and getRoot returns the root exactly as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;

import viewbinding.ViewBinding;

public final class StoreOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView overlayImage;

    public final ConstraintLayout slOverlayContainer;

    public final SlStoreDetailsView storeDetailsView;

    /**
     * A nested binding rather than a view, stored as passed in.
     */
    public final ContentBinding extraView;

    public StoreOverlayBinding(ConstraintLayout rootView, ImageView overlayImage,
            ConstraintLayout slOverlayContainer,
            SlStoreDetailsView storeDetailsView,
            ContentBinding extraView) {
        // No argument is checked for null, so getRoot returns null if the root passed in was null.
        this.rootView = rootView;
        this.overlayImage = overlayImage;
        this.slOverlayContainer = slOverlayContainer;
        this.storeDetailsView = storeDetailsView;
        this.extraView = extraView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
