/*
 * Holds a footer layout's ConstraintLayout root and its MaterialButton; the class has no bind or
 * inflate method, so it is built from views the caller has already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FooterBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final MaterialButton button;

  public FooterBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline buttonLine,
      @NonNull MaterialButton button, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
