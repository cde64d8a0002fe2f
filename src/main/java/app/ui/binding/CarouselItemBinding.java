/*
 * Holds a carousel item's root and two child views in one of two layout shapes, with variant
 * recording which constructor ran so that getRoot can cast rootView to match.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class CarouselItemBinding implements ViewBinding {
    // 0 when the root is a ConstraintLayout, 1 when it is a LinearLayout
    public final int variant;

    public final Object rootView;

    public final Object contentView;

    public final TextView errorText;

    /**
     * Variant 0, where contentView may be any View.
     */
    public CarouselItemBinding(ConstraintLayout rootView, View contentView,
            TextView errorText) {
        variant = 0;
        this.rootView = rootView;
        this.contentView = contentView;
        this.errorText = errorText;
    }

    @Override
    public View getRoot() {
        // In the default branch, the cast throws ClassCastException if rootView is not a
        // LinearLayout.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Variant 1 takes errorText before contentView, the reverse of the other constructor, and here
     * contentView is a TextView.
     */
    public CarouselItemBinding(LinearLayout rootView, TextView errorText, TextView contentView) {
        variant = 1;
        this.rootView = rootView;
        this.errorText = errorText;
        this.contentView = contentView;
    }
}
