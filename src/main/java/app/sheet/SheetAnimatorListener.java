/*
 * Forwards the value of each animation frame to the behavior's slide callback h_2, if one is set.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.SheetSlideCallback;

public class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior behavior){
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Unboxes the animated value, so the animator must produce Float values or this cast
        // throws.
        float value = (float) animation.getAnimatedValue();
        SheetSlideCallback callback = behavior.h_2;
        if (callback != null) {
            callback.onSlide(value);
        }
    }
}
