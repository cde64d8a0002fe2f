/*
 * Binds a tile whose views sit in Object fields that are read according to kind. Kind 2, built by
 * inflate from the empty purchase-history layout, keeps the outer ConstraintLayout as root and
 * puts the image, label, secondary text and inner tile in the other fields. The general
 * constructor takes kind from its caller. getLabel and getSecondary cast the text fields back to
 * TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

public final class StateTileBinding implements ViewBinding {
    // Kinds 0 and 1 are rooted at rootOrImage, kind 2 at constraintLayout.
    public final int kind;
    public final Object rootOrImage;
    public final Object textView;
    public final Object secondView;
    public final Object thirdView;
    public final ConstraintLayout constraintLayout;

    /**
     * kind is stored as given, so the caller must pass one that matches what view and layout hold.
     */
    public StateTileBinding(View view, TextView textView, View secondView, View thirdView,
            ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.rootOrImage = view;
        this.textView = textView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.constraintLayout = layout;
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return (View) rootOrImage;
            case 1:
                return (View) rootOrImage;
            // Any kind other than 0 or 1, not only 2, lands here.
            default:
                return constraintLayout;
        }
    }

    public StateTileBinding(ConstraintLayout constraintLayout, ImageView image, TextView textView,
            TextView secondText, ConstraintLayout innerLayout) {
        this.kind = 2;
        this.constraintLayout = constraintLayout;
        // For kind 2 this field holds the image, not the root.
        this.rootOrImage = image;
        this.textView = textView;
        this.secondView = secondText;
        this.thirdView = innerLayout;
    }

    /** The empty history's tile (kind 2): its title is secondary, its text label. */
    public static StateTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sl_purchase_history_empty, parent, false);
        if (attachToParent) parent.addView(root);
        return new StateTileBinding((ConstraintLayout) root, RequiredViews.find(root, R.id.emptyImage),
                RequiredViews.find(root, R.id.label), RequiredViews.find(root, R.id.secondary),
                RequiredViews.find(root, R.id.emptyTile));
    }

    public TextView getLabel() {
        return (TextView) textView;
    }

    public TextView getSecondary() {
        // Casts whatever secondView holds, so a non-TextView given to the general constructor
        // throws ClassCastException here.
        return (TextView) secondView;
    }
}
