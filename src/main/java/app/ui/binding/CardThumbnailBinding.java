/*
 * Wraps an inflated card layout so callers reach its single image through a typed field instead of
 * an ID lookup. bind requires the image to be present and then uses the given root view itself as
 * the card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/** Binding for a card holding a single image. */
public final class CardThumbnailBinding implements ViewBinding {
    @NonNull public final MaterialCardView root;
    public final ImageView productImage;

    public CardThumbnailBinding(@NonNull MaterialCardView root, @NonNull ImageView productImage, @NonNull MaterialCardView card) {
        this.root = root;
        this.productImage = productImage;
    }

    @NonNull @Override public View getRoot() { return root; }

    /** Binds R.layout.sl_product_image, whose root card is also the image's frame. */
    @NonNull
    public static CardThumbnailBinding bind(@NonNull View rootView) {
        ImageView productImage = util.ViewUtils.findChildViewById(rootView, R.id.productImage);
        // Fails at bind time with the missing ID's resource name, so a layout without the image
        // cannot produce a binding that holds a null image.
        if (productImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.productImage));
        }
        // The cast throws ClassCastException when the root is not a MaterialCardView; the same
        // card object is passed as both root and card.
        MaterialCardView root = (MaterialCardView) rootView;
        return new CardThumbnailBinding(root, productImage, root);
    }
}
