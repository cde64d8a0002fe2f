/*
 * Binding whose whole layout is one ImageButton: the button is the root itself, so getRoot returns
 * it and no child lookup is needed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public final class SingleButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ImageButton rootView;

  public SingleButtonBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
