/*
 * Binds one of two layouts, told apart by kind. Kind 0, built by inflate, is an item header with
 * text, image and header row. Kind 1, built by bind, is a state panel with error text, progress
 * bar and retry button. The two Object fields hold different views for each kind, so readers must
 * check kind before casting them, and getRoot uses kind to cast the stored root back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import androidx.viewbinding.ViewBindings;

public final class StateBinding implements ViewBinding {
    public final int kind;
    public final Object rootLayout;
    public final TextView errorText;
    /**
     * Kind 0: the header ImageView; kind 1: the retry MaterialButton.
     */
    public final Object auxiliary;
    /**
     * Kind 0: the header LinearLayout; kind 1: the ProgressBar.
     */
    public final Object headerOrProgress;

    public StateBinding(LinearLayout rootLayout, TextView errorText, ImageView headerImage, LinearLayout headerLayout) {
        this.kind = 0;
        this.rootLayout = rootLayout;
        this.errorText = errorText;
        this.auxiliary = headerImage;
        this.headerOrProgress = headerLayout;
    }

    public static StateBinding bind(View rootView) {
        int id;

        // A null lookup breaks out with id naming that view; checks run error, progress, retry, so
        // the first missing one in that order is reported.
        missingId: {
            id = R.id.stateError;
            TextView stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.stateProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.stateRetry;
            MaterialButton stateRetry = ViewBindings.findChildViewById(rootView, id);
            if (stateRetry == null) {
                break missingId;
            }

            // The root is cast only after every lookup passes, so a missing child is reported
            // before a wrong root type.
            return new StateBinding((ConstraintLayout) rootView, stateError, progressBar, stateRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets it supply layout params without attaching
        // the view. The view is added by hand only when asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.sl_basket_item_header, parent, false);
        if (attachToParent) parent.addView(view);

        int id;

        missingId: {
            id = R.id.basketItemHeader;
            TextView basketItemHeader = ViewBindings.findChildViewById(view, id);
            if (basketItemHeader == null) {
                break missingId;
            }

            id = R.id.basketItemImage;
            ImageView basketItemImage = ViewBindings.findChildViewById(view, id);
            if (basketItemImage == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) {
                break missingId;
            }

            return new StateBinding((LinearLayout) view, basketItemHeader, basketItemImage, headerLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override public View getRoot() {
        switch (kind) {
            case 0: return (LinearLayout) rootLayout;
            default: return (ConstraintLayout) rootLayout;
        }
    }

    /**
     * Kind 1 constructor: its third argument goes into headerOrProgress, whereas the kind 0
     * constructor puts its third argument into auxiliary.
     */
    public StateBinding(ConstraintLayout rootLayout, TextView errorText, ProgressBar progressBar, MaterialButton retryButton) {
        this.kind = 1;
        this.rootLayout = rootLayout;
        this.errorText = errorText;
        this.headerOrProgress = progressBar;
        this.auxiliary = retryButton;
    }
}
