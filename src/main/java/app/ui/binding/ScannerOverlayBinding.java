/*
 * Holds one of two layouts behind one type: variant 0 with a particle effects view and a camera
 * PreviewView, or variant 1 with an image frame, title and price text. variant is fixed by which
 * constructor runs, and scannerView and previewView are typed Object because their class differs
 * between the two. The static bind builds only variant 1, fetching each child through
 * RequiredViews.find by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

public final class ScannerOverlayBinding implements ViewBinding {
  // Selects which of the wrapped layouts this instance holds.
  public final int variant;

  @NonNull public final ConstraintLayout rootView;

  /**
   * A FrameLayout in variant 1 and a ScannerParticleEffectsView in variant 0.
   */
  public final Object scannerView;

  @NonNull public final TextView titleView;

  /**
   * A PreviewView in variant 0; in variant 1 it holds the TextView passed as subtitleView, which
   * bind fills with the bagPrice view.
   */
  public final Object previewView;

  public ScannerOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView scannerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout scannerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    variant = 1;
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.titleView = titleView;
    this.previewView = subtitleView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Both branches return rootView, so the result does not depend on variant; getRoot below
    // delegates here the same way.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public ScannerOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull ScannerParticleEffectsView particleView, @NonNull ImageView scannerImage,
      @NonNull TextView titleView, @NonNull PreviewView previewView) {
    variant = 0;
    this.rootView = rootView;
    this.scannerView = particleView;
    this.titleView = titleView;
    this.previewView = previewView;
  }

  /** The purchase list's shopping-bag row (R.layout.sl_product_list_bag_item, variant 1). */
  @NonNull
  public static ScannerOverlayBinding bind(@NonNull View rootView) {
    // rootView itself is cast to ConstraintLayout, and each child is fetched with an explicit type
    // argument to RequiredViews.find, in constructor parameter order.
    return new ScannerOverlayBinding((ConstraintLayout) rootView, RequiredViews.<ImageView>find(rootView, R.id.bagImage),
        RequiredViews.<ConstraintLayout>find(rootView, R.id.bagContent), RequiredViews.<FrameLayout>find(rootView, R.id.bagImageFrame),
        RequiredViews.<TextView>find(rootView, R.id.bagTitle), RequiredViews.<TextView>find(rootView, R.id.bagPrice));
  }
}
