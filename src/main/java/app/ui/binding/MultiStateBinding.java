/*
 * Holds the views of one of two different layouts in a single type, where the constructor that ran
 * decides the layout and sets mode. The shared fields are typed as Object because each constructor
 * stores different view classes in them, so callers must cast according to mode. getRoot picks the
 * root view by checking mode.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class MultiStateBinding implements ViewBinding {
    // 0: the root is the coordinator layout in layoutA; 1: the root is the constraint layout
    public final int mode;

    /**
     * With mode 0 these hold coordinator layouts; with mode 1, layoutA is a TextView and layoutB
     * an ImageView.
     */
    public final Object layoutA;
    public final Object layoutB;

    /**
     * With mode 0, buttonA is a SingleButtonBinding and buttonB a RecyclerView; with mode 1, both
     * are MaterialButtons.
     */
    public final Object buttonA;
    public final Object buttonB;

    /**
     * With mode 0 a ProgressBar, with mode 1 a ConstraintLayout.
     */
    public final Object contentLayout;

    public final TextView title;

    public final ConstraintLayout root;

    public MultiStateBinding(CoordinatorLayout layoutA, SingleButtonBinding buttonA, RecyclerView buttonB, CoordinatorLayout layoutB, ProgressBar contentLayout, TextView title, ConstraintLayout root) {
        this.mode = 0;
        this.layoutA = layoutA;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.layoutB = layoutB;
        this.contentLayout = contentLayout;
        this.title = title;
        this.root = root;
    }

    public MultiStateBinding(ConstraintLayout root, TextView title, TextView layoutA, ImageView layoutB, MaterialButton buttonA, MaterialButton buttonB, ConstraintLayout contentLayout) {
        this.mode = 1;
        this.root = root;
        this.title = title;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Any mode other than 0 returns root; with mode 0, layoutA is cast back to
        // CoordinatorLayout, so it must hold one.
        switch (mode) {
            case 0:
                return (CoordinatorLayout) layoutA;
            default:
                return root;
        }
    }
}
