package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/** Binding for a card holding a single image. */
public final class CardThumbnailBinding implements ViewBinding {
    @NonNull public final MaterialCardView root;
    public final ImageView productImage;

    /**
     * Root and image are annotated non-null; getRoot returns root unchanged and relies on that
     * contract.
     */
    public CardThumbnailBinding(@NonNull MaterialCardView root, @NonNull ImageView productImage, @NonNull MaterialCardView card) {
        this.root = root;
        this.productImage = productImage;
    }

    @NonNull @Override public View getRoot() { return root; }
}
