/*
 * Holds the views of the main screen's layout, so the fragment can reach the bottom navigation,
 * the scan button and the tabs' host container without its own lookups. inflate builds the layout
 * without attaching it, attaches it by hand when asked, and hands the root to bind. bind checks
 * that each required view is present before it constructs the binding. A binding is built only
 * when all three views are found; otherwise bind throws, naming the first view that is absent.
 */
package com.hm.dralavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.hm.weekday.R;

/**
 * Binding of R.layout.fragment_main, MainFragment's screen: the tabs' NavHost, the bottom
 * navigation and the scan button.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ExtendedFloatingActionButton bottomNavScanButton;

  @NonNull
  public final FragmentContainerView navHostContainer;

  public FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ExtendedFloatingActionButton bottomNavScanButton,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavScanButton = bottomNavScanButton;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than parent, and bind needs that root; attaching is then done by hand. When attachToParent
    // is true, parent must be given.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in order and throws a NullPointerException naming the first absent one.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottomNavScanButton;
      ExtendedFloatingActionButton bottomNavScanButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavScanButton == null) {
        break missingId;
      }

      id = R.id.navHostContainer;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type makes the cast throw
      // ClassCastException.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNav, bottomNavScanButton,
          navHostContainer);
    }
    // Reached only through a break. For example, if bottomNav is found but bottomNavScanButton is
    // absent, id stays at R.id.bottomNavScanButton and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
