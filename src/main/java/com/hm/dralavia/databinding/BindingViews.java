package com.hm.dralavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * The view lookup the hand-written bindings share: a view missing from the layout fails the bind
 * with its id's name.
 */
public final class BindingViews {
  private BindingViews() {
  }

  @NonNull
  public static <T extends View> T require(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
