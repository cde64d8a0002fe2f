/*
 * Binds the explore header: its content row, app logo, store details and the profile button. The
 * profile button is exposed only as a ViewBinding whose root is the found view. The lookups run in
 * the constructor, so bind fails with a NullPointerException before returning if any id is absent.
 */
package com.dralavia.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_explore_header, the explore feed's header.
 */
public final class SlExploreHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout exploreHeaderContent;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ViewBinding profileLogo;

  @NonNull
  public final SlStoreDetailsView exploreStoreDetails;

  private SlExploreHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.exploreHeaderContent = RequiredViews.find(rootView, R.id.exploreHeaderContent);
    this.appLogo = RequiredViews.find(rootView, R.id.appLogo);
    // The lookup's type here is View, taken from profileLogo's parameter, so any view type passes.
    this.profileLogo = profileLogo(RequiredViews.find(rootView, R.id.profileLogo));
    this.exploreStoreDetails = RequiredViews.find(rootView, R.id.exploreStoreDetails);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlExploreHeaderBinding bind(@NonNull View rootView) {
    return new SlExploreHeaderBinding((LinearLayout) rootView);
  }

  /** The profile button's frame, as the include's binding. */
  @NonNull
  private static ViewBinding profileLogo(@NonNull View view) {
    // ViewBinding has the single method getRoot, so the lambda implements that method and returns
    // the captured view.
    return () -> view;
  }
}
