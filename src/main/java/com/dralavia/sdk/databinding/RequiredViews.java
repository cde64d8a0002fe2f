package com.dralavia.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * The lookup the hand-written bindings of this package share: a view of the layout, or a
 * NullPointerException naming the missing id.
 */
public final class RequiredViews {
  private RequiredViews() {}

  @NonNull
  public static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
