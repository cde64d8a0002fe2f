/*
 * Binds the category screen: bind finds the toolbar, back button, title, combined list and
 * load-more progress bar under a LinearLayout root, and the public constructor only stores them.
 * The back button is handed on wrapped in an ImageButtonBinding, not as a bare view.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ImageButtonBinding;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_fragment_discovery_categories, DiscoverCategoriesFragment's screen: the
 * toolbar with back button and title, the list of sub categories and products, the loader of more.
 */
public final class SlFragmentDiscoveryCategoriesBinding implements ViewBinding {
  @NonNull public final LinearLayout discoverContainer;
  @NonNull public final LinearLayout toolbarLinearLayout;
  @NonNull public final ImageButtonBinding back;
  @NonNull public final TextView title;
  @NonNull public final RecyclerView concatRecyclerView;
  @NonNull public final ProgressBar progressBarLoadMoreProducts;

  public SlFragmentDiscoveryCategoriesBinding(@NonNull LinearLayout discoverContainer,
      @NonNull LinearLayout toolbarLinearLayout, @NonNull ImageButtonBinding back,
      @NonNull TextView title, @NonNull RecyclerView concatRecyclerView,
      @NonNull ProgressBar progressBarLoadMoreProducts) {
    this.discoverContainer = discoverContainer;
    this.toolbarLinearLayout = toolbarLinearLayout;
    this.back = back;
    this.title = title;
    this.concatRecyclerView = concatRecyclerView;
    this.progressBarLoadMoreProducts = progressBarLoadMoreProducts;
  }

  @Override
  @NonNull
  public View getRoot() {
    // discoverContainer is the root view that bind received, not a looked-up child.
    return discoverContainer;
  }

  /** Throws a NullPointerException naming the first absent view. */
  @NonNull
  public static SlFragmentDiscoveryCategoriesBinding bind(@NonNull View rootView) {
    // The arguments run left to right: the root cast first, then toolbarLinearLayout, back, title,
    // concatRecyclerView and progressBarLoadMoreProducts. So when several ids are absent, the
    // exception names the earliest of these.
    return new SlFragmentDiscoveryCategoriesBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.toolbarLinearLayout), new ImageButtonBinding(RequiredViews.find(rootView, R.id.back)),
        RequiredViews.find(rootView, R.id.title), RequiredViews.find(rootView, R.id.concatRecyclerView), RequiredViews.find(rootView, R.id.progressBarLoadMoreProducts));
  }
}
