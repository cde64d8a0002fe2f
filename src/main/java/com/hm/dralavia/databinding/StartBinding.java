/*
 * Binds the start screen's only child, a progress bar, from an inflated root. When that view is
 * absent, it fails with a NullPointerException naming the id.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.weekday.R;

/**
 * Binding of R.layout.start, StartFragment's screen.
 */
public final class StartBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public StartBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // The id is kept in a variable so the same value drives both the lookup and the error message.
    int id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other type makes the cast throw ClassCastException.
    return new StartBinding((FrameLayout) rootView, progressBar);
  }
}
