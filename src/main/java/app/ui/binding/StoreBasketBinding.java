/*
 * Holds the views of the store basket screen, built directly through its constructor since no bind
 * or inflate appears here. Among them are a recycler, progress bar, scroll view, discount progress
 * view, store details view, action button and close button, plus a nested DualRootBinding for the
 * content area. The constructor takes more views than it keeps: the title, header, image,
 * subtitle, disclaimer, bag count and guideline are accepted and then dropped. getRoot returns the
 * RelativeLayout root for ui.RootBinding callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dralavia.sdk.internal.ui.basket.BasketDiscountProgressView;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;

public final class StoreBasketBinding implements ui.RootBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only nullable field: toolbar may be absent, so callers must check it for null before use.
   */
  @Nullable
  public final HeaderBinding toolbar;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final BasketDiscountProgressView discountProgress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final SlStoreDetailsView storeDetails;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final DualRootBinding content;

  public StoreBasketBinding(@NonNull RelativeLayout rootView, @Nullable HeaderBinding toolbar,
      @NonNull View bottomDivider, @NonNull BasketDiscountProgressView discountProgress,
      @NonNull RecyclerView recycler, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton actionButton,
      @NonNull SlStoreDetailsView storeDetails, @NonNull TextView title,
      @NonNull LinearLayout header, @NonNull ImageButton closeButton, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView disclaimer,
      @NonNull ConstraintLayout footer, @NonNull TextView bagCount,
      @NonNull Guideline guideline, @NonNull DualRootBinding content) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bottomDivider = bottomDivider;
    this.discountProgress = discountProgress;
    this.recycler = recycler;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.storeDetails = storeDetails;
    this.closeButton = closeButton;
    this.footer = footer;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
