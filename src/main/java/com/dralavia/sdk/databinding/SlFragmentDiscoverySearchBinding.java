/*
 * Binds the search screen under a LinearLayout root: the search field and its button, the
 * suggestions list, and the results list with its progress bar and empty text. bind performs every
 * lookup as a constructor argument, and the public constructor only stores the views, so it can
 * also take views made elsewhere.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_fragment_discovery_search, DiscoverSearchFragment's screen: the search
 * field and its button, the suggestions, the results with their loader and empty state.
 */
public final class SlFragmentDiscoverySearchBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final EditText searchInput;
  @NonNull public final ImageButton searchButton;
  @NonNull public final RecyclerView suggestionsList;
  @NonNull public final RecyclerView resultsList;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView emptyView;

  public SlFragmentDiscoverySearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageButton searchButton,
      @NonNull RecyclerView suggestionsList, @NonNull RecyclerView resultsList,
      @NonNull ProgressBar progressBar, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.suggestionsList = suggestionsList;
    this.resultsList = resultsList;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Throws a NullPointerException naming the first absent view. */
  @NonNull
  public static SlFragmentDiscoverySearchBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, since arguments run left to right. The lookups then go
    // searchInput, searchButton, suggestionsList, resultsList, progressBar and emptyView. Each
    // found view is cast to its parameter's type, so a view of the wrong type throws
    // ClassCastException right there.
    return new SlFragmentDiscoverySearchBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.searchInput),
        RequiredViews.find(rootView, R.id.searchButton), RequiredViews.find(rootView, R.id.suggestionsList), RequiredViews.find(rootView, R.id.resultsList),
        RequiredViews.find(rootView, R.id.progressBar), RequiredViews.find(rootView, R.id.emptyView));
  }
}
