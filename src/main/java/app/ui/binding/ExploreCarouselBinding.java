/*
 * Binds the views of an explore carousel in one of two layout shapes. One shape has a LinearLayout
 * root with a close button and progress bar; the other has a ConstraintLayout root with a pager
 * indicator and an inner container. The variant set by each constructor tells getRoot how to cast
 * rootView, and tells callers which class the two shared Object fields hold. The static bind
 * builds only the LinearLayout shape, from an already inflated view, by looking up each child
 * through RequiredViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

public final class ExploreCarouselBinding implements ViewBinding {
    // 0 when the root is a LinearLayout, 1 when it is a ConstraintLayout
    public final int variant;

    public final Object rootView;

    /**
     * Holds a CloseButtonBinding in variant 0 and a ScrollingPagerIndicator in variant 1, so cast
     * it only after checking variant.
     */
    public final Object closeButtonOrIndicator;

    public final TextView heading;

    public final TextView secondaryText;

    /**
     * Holds a ProgressBar in variant 0 and a ConstraintLayout container in variant 1.
     */
    public final Object progressBarOrContainer;

    public final TextView seeAllText;

    public final RecyclerView recycler;

    public ExploreCarouselBinding(LinearLayout rootView,
            CloseButtonBinding closeButton, TextView heading,
            TextView secondaryText, ProgressBar progressBar, TextView seeAllText,
            RecyclerView recycler) {
        variant = 0;
        this.rootView = rootView;
        this.closeButtonOrIndicator = closeButton;
        this.heading = heading;
        this.secondaryText = secondaryText;
        this.progressBarOrContainer = progressBar;
        this.seeAllText = seeAllText;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * The argument order differs from the variant-0 constructor: recycler comes before the three
     * text views.
     */
    public ExploreCarouselBinding(ConstraintLayout rootView, ScrollingPagerIndicator itemsIndicator,
            RecyclerView recycler, TextView heading, TextView secondaryText, TextView seeAllText,
            ConstraintLayout container) {
        variant = 1;
        this.rootView = rootView;
        this.closeButtonOrIndicator = itemsIndicator;
        this.recycler = recycler;
        this.heading = heading;
        this.secondaryText = secondaryText;
        this.seeAllText = seeAllText;
        this.progressBarOrContainer = container;
    }

    /** The purchase list (R.layout.sl_fragment_purchase_list, variant 0). */
    public static ExploreCarouselBinding bind(View rootView) {
        // Java evaluates the arguments left to right. The root cast to LinearLayout therefore runs
        // first, then the close button is found and wrapped, then the remaining ids are looked up
        // in parameter order.
        return new ExploreCarouselBinding((LinearLayout) rootView,
                new CloseButtonBinding(RequiredViews.<ImageButton>find(rootView, R.id.closeButton)),
                RequiredViews.find(rootView, R.id.heading), RequiredViews.find(rootView, R.id.secondaryText),
                RequiredViews.find(rootView, R.id.progressBar), RequiredViews.find(rootView, R.id.seeAllText),
                RequiredViews.find(rootView, R.id.recycler));
    }
}
