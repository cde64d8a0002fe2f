/*
 * Binds a section header of the explore feed: the root LinearLayout, also exposed as container,
 * plus the section's title and description texts.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_explore_item_header, a section's title in the explore feed.
 */
public final class SlExploreItemHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView sectionDescription;

  private SlExploreItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
    // The title is looked up before the description, so with both ids absent the exception names
    // sectionTitle.
    this.sectionTitle = RequiredViews.find(rootView, R.id.sectionTitle);
    this.sectionDescription = RequiredViews.find(rootView, R.id.sectionDescription);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlExploreItemHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so it takes the parent's layout params, and it is added to
    // the parent only when attachToParent is true. A null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.sl_explore_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlExploreItemHeaderBinding bind(@NonNull View rootView) {
    return new SlExploreItemHeaderBinding((LinearLayout) rootView);
  }
}
