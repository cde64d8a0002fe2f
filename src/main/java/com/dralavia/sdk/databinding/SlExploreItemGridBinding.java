/*
 * Binds the explore feed's product grid, a layout whose root is the RecyclerView itself, so there
 * is nothing to look up and both fields hold the root.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_explore_item_grid, the explore feed's product grid.
 */
public final class SlExploreItemGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView itemText;

  private SlExploreItemGridBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.itemText = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlExploreItemGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params without attaching, then adds the root only
    // if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sl_explore_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlExploreItemGridBinding bind(@NonNull View rootView) {
    return new SlExploreItemGridBinding((RecyclerView) rootView);
  }
}
