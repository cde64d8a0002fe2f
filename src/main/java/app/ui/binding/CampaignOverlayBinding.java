/*
 * Holds the views of a campaign overlay in one of two layout shapes, so callers can reach them
 * without repeated lookups. Each constructor fixes variant, and getRoot uses it to cast the
 * untyped rootView back to the right view class. Several fields are typed Object because they hold
 * different view classes depending on which constructor ran. Callers must therefore check variant
 * before casting primaryButton, secondaryButton, contentLayout or bottomContentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.dralavia.sdk.internal.ui.campaign.CampaignBanner;

import androidx.viewbinding.ViewBinding;

public final class CampaignOverlayBinding implements ViewBinding {
    // 0 when the root is a ConstraintLayout, 1 when it is a plain View
    public final int variant;

    /**
     * Typed Object because it holds a ConstraintLayout in variant 0 and a plain View in variant 1;
     * read it through getRoot for a typed value.
     */
    public final Object rootView;

    public final Object contentLayout;

    public final ImageView overlayImage;

    public final Object primaryButton;

    public final Object secondaryButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Object bottomContentLayout;

    public final TextView actionText;

    /**
     * Builds variant 0, where each Object field holds the view class named by its parameter, for
     * example primaryButton a MaterialButton.
     */
    public CampaignOverlayBinding(ConstraintLayout rootView,
            Barrier contentBarrier, ConstraintLayout contentLayout,
            ImageView overlayImage, MaterialButton primaryButton,
            MaterialButton secondaryButton, TextView titleText,
            ConstraintLayout topContentLayout, TextView subtitleText,
            ConstraintLayout bottomContentLayout, TextView actionText) {
        variant = 0;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.overlayImage = overlayImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomContentLayout = bottomContentLayout;
        this.actionText = actionText;
    }

    @Override
    public View getRoot() {
        // Both branches return the same object, and the cast only checks that it matches the
        // variant. A variant-0 binding whose root is not a ConstraintLayout fails here with
        // ClassCastException.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (View) rootView;
        }
    }

    /**
     * Builds variant 1, where the frame goes into contentLayout, the banner into primaryButton and
     * secondaryImage into bottomContentLayout. Those fields therefore hold other classes than in
     * variant 0.
     */
    public CampaignOverlayBinding(View rootView, FrameLayout frame, LinearLayout layout,
            ImageView overlayImage, ImageView secondaryImage, ImageView view, CampaignBanner banner,
            TextView titleText, Guideline guideline, TextView subtitleText, TextView actionText) {
        variant = 1;
        this.rootView = rootView;
        this.contentLayout = frame;
        this.overlayImage = overlayImage;
        this.bottomContentLayout = secondaryImage;
        this.primaryButton = banner;
        this.titleText = titleText;
        this.secondaryButton = guideline;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }
}
