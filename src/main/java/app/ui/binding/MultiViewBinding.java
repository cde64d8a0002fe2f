/*
 * Holds one of two view layouts behind a single type, with variant telling getRoot which stored
 * object is the root. The first constructor lets the caller pick variant; the second fixes it at 1
 * and stores a RelativeLayout as secondView. The view fields are typed Object, so reading them
 * needs a cast chosen by variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
  // Selects which of the wrapped layouts this instance holds.
  public final int variant;

  public final Object firstView;

  public final Object secondView;

  public final Object thirdView;

  public final Object fourthView;

  public final Object fifthView;

  public MultiViewBinding(@NonNull View firstView, @NonNull ImageView secondView,
      @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView, int variant) {
    this.variant = variant;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 0 returns firstView as a View; variant 1 returns secondView cast to RelativeLayout;
    // any other value returns firstView cast to RelativeLayout, which throws ClassCastException if
    // firstView is not one.
    int variant = this.variant;
    switch (variant) {
      case 0:
        return (View) firstView;
      case 1: {
        RelativeLayout root;
        switch (variant) {
          case 1:
            root = (RelativeLayout) secondView;
            break;
          default:
            root = (RelativeLayout) firstView;
            break;
        }
        return root;
      }
      default: {
        RelativeLayout root;
        switch (variant) {
          case 1:
            root = (RelativeLayout) secondView;
            break;
          default:
            root = (RelativeLayout) firstView;
            break;
        }
        return root;
      }
    }
  }

  public MultiViewBinding(@NonNull RelativeLayout secondView, @NonNull TextView thirdView,
      @NonNull TextView fourthView, @NonNull TextView fifthView, @NonNull View firstView) {
    variant = 1;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.firstView = firstView;
  }
}
