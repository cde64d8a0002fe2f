/*
 * Binds the allow row's layout. bind finds its single check box by id and wraps it together with
 * the root; if the box is absent, it throws NullPointerException naming the id's resource.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.weekday.R;

/**
 * Binding of R.layout.allow_terms, the terms sheet's "allow" row.
 */
public final class AllowTermsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * This constructor is public, unlike the other bindings' constructors, so a caller can build the
   * binding from views it already holds and skip the id lookup.
   */
  public AllowTermsBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowTermsBinding bind(@NonNull View rootView) {
    int id = R.id.checkBox;
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AllowTermsBinding((FrameLayout) rootView, checkBox);
  }
}
