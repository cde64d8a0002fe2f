/*
 * Binds a horizontal row of the explore feed: a RecyclerView, its ScrollingPagerIndicator and an
 * empty state view. The empty state is kept only as a ViewBinding whose getRoot returns the found
 * view, so callers reach it through getRoot rather than by its type.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding of R.layout.sl_explore_item_horizontal_scroll, a horizontal product row of the explore feed.
 */
public final class SlExploreItemHorizontalScrollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewBinding emptyStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollingPagerIndicator itemsIndicator;

  private SlExploreItemHorizontalScrollBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The empty state is looked up first, so a missing one is reported before the list or the
    // indicator; its lookup type is View, from emptyState's parameter.
    this.emptyStateLayout = emptyState(RequiredViews.find(rootView, R.id.emptyStateLayout));
    this.recyclerView = RequiredViews.find(rootView, R.id.recyclerView);
    this.itemsIndicator = RequiredViews.find(rootView, R.id.itemsIndicator);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlExploreItemHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent's layout params apply; attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sl_explore_item_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlExploreItemHorizontalScrollBinding bind(@NonNull View rootView) {
    return new SlExploreItemHorizontalScrollBinding((LinearLayout) rootView);
  }

  /** The empty state's view, as the include's binding. */
  @NonNull
  private static ViewBinding emptyState(@NonNull View view) {
    return () -> view;
  }
}
