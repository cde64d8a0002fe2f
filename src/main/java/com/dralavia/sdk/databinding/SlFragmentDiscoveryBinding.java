/*
 * Binds the discovery screen to typed fields: a CoordinatorLayout root, the inner container, the
 * search input, the pair of search-field buttons, two RecyclerViews, a progress bar and an
 * empty-state text. Unlike the index-based bindings, bind passes every lookup straight into the
 * public constructor, which only stores them. The constructor can therefore also be called with
 * views built elsewhere.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

import kotlin.Pair;

/**
 * Binding of R.layout.sl_fragment_discovery, DiscoverFragment's screen: the search field with its
 * clear and search buttons (contentBinding), the top categories (resultsList) and the selected
 * one's sub categories (productsList).
 */
public final class SlFragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText searchInput;

  /** The clear button (first) and the search button (second) of the search field. */
  @NonNull
  public final Pair<View, View> contentBinding;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final RecyclerView productsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyView;

  public SlFragmentDiscoveryBinding(@NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout container, @NonNull EditText searchInput,
      @NonNull Pair<View, View> contentBinding, @NonNull RecyclerView resultsList,
      @NonNull RecyclerView productsList, @NonNull ProgressBar progressBar,
      @NonNull TextView emptyView) {
    this.coordinator = coordinator;
    this.container = container;
    this.searchInput = searchInput;
    this.contentBinding = contentBinding;
    this.resultsList = resultsList;
    this.productsList = productsList;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The coordinator is the root, while container is a child found by id.
    return coordinator;
  }

  /**
   * Throws a NullPointerException naming the first absent view.
   */
  @NonNull
  public static SlFragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Java evaluates the arguments left to right, so the root's cast to CoordinatorLayout runs
    // before any lookup. The lookups then go container, searchInput, searchClearButton,
    // searchButton, resultsList, productsList, progressBar and emptyView, and the first failure
    // stops the rest. The Pair's two lookups are typed as View, so those ids accept any view.
    return new SlFragmentDiscoveryBinding((CoordinatorLayout) rootView, RequiredViews.find(rootView, R.id.container),
        RequiredViews.find(rootView, R.id.searchInput), new Pair<>(RequiredViews.find(rootView, R.id.searchClearButton), RequiredViews.find(rootView, R.id.searchButton)),
        RequiredViews.find(rootView, R.id.resultsList), RequiredViews.find(rootView, R.id.productsList), RequiredViews.find(rootView, R.id.progressBar),
        RequiredViews.find(rootView, R.id.emptyView));
  }
}
