/*
 * Holds the views of a product card: a ConstraintLayout root, an optional nested binding, an
 * image, price and description, four rows and a title area. It has no bind or inflate of its own,
 * so whoever constructs it must supply every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dralavia.sdk.internal.ui.product.SlPriceView;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only field that may be null; every other view here is marked non-null, so check this one
     * before use.
     */
    @Nullable
    public final CloseButtonBinding infoBinding;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label1;

    @NonNull
    public final SlPriceView price;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView label2;

    /**
     * Takes badge, close_button and close_text but stores none of them, so this object gives no
     * direct access to those views.
     */
    public ProductCardBinding(@NonNull ConstraintLayout rootView,
            @Nullable CloseButtonBinding infoBinding, @NonNull View badge,
            @NonNull ImageView image, @NonNull TextView label1, @NonNull SlPriceView price,
            @NonNull MaterialTextView description,
            @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
            @NonNull LinearLayout row4, @NonNull ImageView icon, @NonNull TextView title,
            @NonNull TextView label2, @NonNull ImageView close_button,
            @NonNull TextView close_text) {
        this.rootView = rootView;
        this.infoBinding = infoBinding;
        this.image = image;
        this.label1 = label1;
        this.price = price;
        this.description = description;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.icon = icon;
        this.title = title;
        this.label2 = label2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the card's outer ConstraintLayout, not any of the rows.
        return rootView;
    }
}
