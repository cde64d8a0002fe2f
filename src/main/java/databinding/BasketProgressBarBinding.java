/*
 * Holds the level icons and the progress bar of the basket progress layout, looked up inside the
 * view that the layout is merged into.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_basket_progress_bar, merged into BasketProgressBar.
 */
public final class BasketProgressBarBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast: the layout is merged into BasketProgressBar, so the root
   * passed to bind is that host view.
   */
  @NonNull private final View rootView;
  @NonNull public final ImageView level;
  @NonNull public final ImageView levelUp;
  @NonNull public final ProgressBar progressBar;

  private BasketProgressBarBinding(@NonNull View root) {
    rootView = root;
    // Each lookup goes through RequiredViews.find, whose return type is inferred from the field it
    // is assigned to; the lookups run in field order.
    level = RequiredViews.find(root, R.id.level);
    levelUp = RequiredViews.find(root, R.id.levelUp);
    progressBar = RequiredViews.find(root, R.id.progressBar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketProgressBarBinding bind(@NonNull View rootView) {
    return new BasketProgressBarBinding(rootView);
  }
}
