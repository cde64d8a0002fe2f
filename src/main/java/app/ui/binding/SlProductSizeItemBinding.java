/*
 * The size item layout's root is the TextView itself, so the binding holds just that view and
 * getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/** Binding of R.layout.sl_product_size_item, a size of the product screens' size row. */
public final class SlProductSizeItemBinding implements ViewBinding {
    @NonNull public final TextView sizeText;

    private SlProductSizeItemBinding(@NonNull TextView sizeText) { this.sizeText = sizeText; }

    @NonNull @Override public View getRoot() { return sizeText; }

    @NonNull
    public static SlProductSizeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.sl_product_size_item, parent, false);
        // Only attaches when a parent exists, so a true attach with a null parent returns a
        // detached view.
        if (attach && parent != null) parent.addView(root);
        // Needs the layout's root to be a TextView, or the cast throws.
        return new SlProductSizeItemBinding((TextView) root);
    }
}
