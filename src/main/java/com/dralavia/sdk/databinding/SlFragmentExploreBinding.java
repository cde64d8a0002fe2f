/*
 * Wraps the explore screen's view tree so callers reach its feed list, sticky header, included
 * header, loader and ComposeView message through typed fields. bind casts the given root to
 * FrameLayout. The private constructor then looks up each child by id and builds the header's own
 * binding from the included view.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_fragment_explore, ExploreFragment's feed.
 */
public final class SlFragmentExploreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout exploreContainer;

  @NonNull
  public final RecyclerView exploreRecycler;

  @NonNull
  public final FrameLayout exploreStickyHeader;

  @NonNull
  public final SlExploreHeaderBinding exploreHeader;

  @NonNull
  public final ProgressBar exploreLoader;

  @NonNull
  public final ComposeView exploreWelcomeMessage;

  private SlFragmentExploreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The container and the root are the same FrameLayout, so changes made through either field
    // act on one view.
    this.exploreContainer = rootView;
    this.exploreRecycler = RequiredViews.find(rootView, R.id.exploreRecycler);
    this.exploreStickyHeader = RequiredViews.find(rootView, R.id.exploreStickyHeader);
    this.exploreHeader = SlExploreHeaderBinding.bind(RequiredViews.find(rootView, R.id.exploreHeader));
    this.exploreLoader = RequiredViews.find(rootView, R.id.exploreLoader);
    this.exploreWelcomeMessage = RequiredViews.find(rootView, R.id.exploreWelcomeMessage);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentExploreBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout raises
    // ClassCastException here. This class only binds; callers inflate the layout themselves and
    // pass its root.
    return new SlFragmentExploreBinding((FrameLayout) rootView);
  }
}
