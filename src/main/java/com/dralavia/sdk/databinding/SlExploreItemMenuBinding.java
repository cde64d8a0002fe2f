/*
 * Binds a menu row of the explore feed: a RelativeLayout root holding one TextView.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_explore_item_menu, a menu row of the explore feed.
 */
public final class SlExploreItemMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  private SlExploreItemMenuBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    // Fails with a NullPointerException naming textView when the layout lacks that id, and with a
    // ClassCastException when the view found is not a TextView.
    this.textView = RequiredViews.find(rootView, R.id.textView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlExploreItemMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but left unattached; the root joins the parent
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sl_explore_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlExploreItemMenuBinding bind(@NonNull View rootView) {
    return new SlExploreItemMenuBinding((RelativeLayout) rootView);
  }
}
