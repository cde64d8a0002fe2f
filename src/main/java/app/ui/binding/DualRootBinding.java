/*
 * Holds up to two views under one ViewBinding, with kind choosing the type the first view is cast
 * to when it is returned as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualRootBinding implements ViewBinding {
    public final int kind;
    public final Object first;
    public final Object second;

    public DualRootBinding(View first, View second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The root is always first, and kind decides only the cast: 0 as LinearLayout, 2 as
     * ImageButton, and 1 or any other value as ConstraintLayout. A kind that does not match the
     * stored view throws ClassCastException here rather than in the constructor.
     */
    @Override public View getRoot() {
        int kind = this.kind;
        switch (kind) {
            case 0: return (LinearLayout) first;
            case 1: {
                ConstraintLayout layout;
                // Both branches cast first the same way, so the inner switch gives the same result
                // whatever kind holds.
                switch (kind) {
                    case 1: layout = (ConstraintLayout) first; break;
                    default: layout = (ConstraintLayout) first; break;
                }
                return layout;
            }
            case 2: return (ImageButton) first;
            default: {
                ConstraintLayout layout;
                switch (kind) {
                    case 1: layout = (ConstraintLayout) first; break;
                    default: layout = (ConstraintLayout) first; break;
                }
                return layout;
            }
        }
    }
}
