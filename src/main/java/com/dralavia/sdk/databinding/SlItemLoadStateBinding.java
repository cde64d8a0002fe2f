/*
 * Binds the load-state row's progress bar, error text and retry button under a LinearLayout root.
 * bind casts the given root, and the private constructor looks up the three views by id. Callers
 * inflate the layout themselves, since only bind is offered.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_item_load_state, the footer of a paged product row.
 */
public final class SlItemLoadStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar stateProgress;

  @NonNull
  public final TextView stateError;

  @NonNull
  public final Button stateRetry;

  private SlItemLoadStateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.stateProgress = RequiredViews.find(rootView, R.id.stateProgress);
    this.stateError = RequiredViews.find(rootView, R.id.stateError);
    this.stateRetry = RequiredViews.find(rootView, R.id.stateRetry);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlItemLoadStateBinding bind(@NonNull View rootView) {
    // A root of another type fails here with ClassCastException before any lookup.
    return new SlItemLoadStateBinding((LinearLayout) rootView);
  }
}
