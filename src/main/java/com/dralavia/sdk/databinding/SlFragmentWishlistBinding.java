/*
 * Holds the wishlist screen's views: the header row with the store view and profile button, the
 * item list with its loader and empty text, and the scan button. bind looks up each view under the
 * LinearLayout root and wraps the profile button in the nested ProfileLogoBinding. It passes them
 * all to the constructor, which only stores them. Callers inflate the layout themselves and pass
 * its root to bind, as no inflate method is offered.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_fragment_wishlist, WishlistFragment's screen: the header with the store
 * and the profile button, the list with its loader and empty state, and the scan button.
 */
public final class SlFragmentWishlistBinding implements ViewBinding {
  /** The header's profile button. */
  public static final class ProfileLogoBinding {
    /**
     * The wrapper's only field is the button itself, found by id profileButton, not a container
     * around it.
     */
    @NonNull
    public final ImageButton profileButton;

    public ProfileLogoBinding(@NonNull ImageButton profileButton) {
      this.profileButton = profileButton;
    }
  }

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout wishlistTopHeader;

  @NonNull
  public final SlStoreDetailsView storePickerView;

  @NonNull
  public final ProfileLogoBinding profileLogo;

  @NonNull
  public final RecyclerView wishlistItems;

  @NonNull
  public final ProgressBar wishlistLoader;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Button scanItems;

  /**
   * Public, whereas the other outer bindings here have private constructors, so a binding can be
   * assembled from any matching views as well as through bind.
   */
  public SlFragmentWishlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wishlistTopHeader, @NonNull SlStoreDetailsView storePickerView,
      @NonNull ProfileLogoBinding profileLogo, @NonNull RecyclerView wishlistItems,
      @NonNull ProgressBar wishlistLoader, @NonNull TextView emptyView,
      @NonNull Button scanItems) {
    this.rootView = rootView;
    this.wishlistTopHeader = wishlistTopHeader;
    this.storePickerView = storePickerView;
    this.profileLogo = profileLogo;
    this.wishlistItems = wishlistItems;
    this.wishlistLoader = wishlistLoader;
    this.emptyView = emptyView;
    this.scanItems = scanItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming the first absent view.
   */
  @NonNull
  public static SlFragmentWishlistBinding bind(@NonNull View rootView) {
    // The LinearLayout cast is the first argument, so a root of another type fails before any
    // lookup. The remaining lookups run left to right in parameter order.
    return new SlFragmentWishlistBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.wishlistTopHeader),
        RequiredViews.find(rootView, R.id.storePickerView), new ProfileLogoBinding(RequiredViews.find(rootView, R.id.profileButton)),
        RequiredViews.find(rootView, R.id.wishlistItems), RequiredViews.find(rootView, R.id.wishlistLoader), RequiredViews.find(rootView, R.id.emptyView), RequiredViews.find(rootView, R.id.scanItems));
  }
}
