/*
 * Binds a size that can be chosen. inflate creates the layout's root without attaching it and
 * passes it to the private constructor. The constructor looks up the size text, the selected size
 * text and the selected marker under that root. The root is kept private and exposed only through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/** Binding of R.layout.sl_product_size_selectable_item, a size that can be chosen. */
public final class SlProductSizeSelectableItemBinding implements ViewBinding {
    @NonNull private final View root;
    @NonNull public final TextView sizeText;
    @NonNull public final TextView selectedSizeText;
    /**
     * Typed as a plain View, so only View-level calls apply to it.
     */
    @NonNull public final View selected;

    /**
     * All lookups run here, so an instance exists only through inflate.
     */
    private SlProductSizeSelectableItemBinding(@NonNull View root) {
        this.root = root;
        sizeText = RequiredViews.find(root, R.id.sizeText);
        selectedSizeText = RequiredViews.find(root, R.id.selectedSizeText);
        selected = RequiredViews.find(root, R.id.selected);
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static SlProductSizeSelectableItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.sl_product_size_selectable_item, parent, false);
        // No null check here: a true attach needs a non-null parent.
        if (attach) parent.addView(root);
        return new SlProductSizeSelectableItemBinding(root);
    }
}
