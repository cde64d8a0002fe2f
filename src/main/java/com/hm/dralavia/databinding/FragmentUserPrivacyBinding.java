/*
 * Binds the terms sheet's text and its allow-terms block from an inflated root. The block is
 * wrapped in its own AllowTermsBinding, so its inner views are reached through that binding.
 */
package com.hm.dralavia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.weekday.R;

/**
 * Binding of R.layout.fragment_user_privacy, UserPrivacyFragment's terms sheet.
 */
public final class FragmentUserPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final AllowTermsBinding allowTermsPp;

  public FragmentUserPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView termsTv,
      @NonNull AllowTermsBinding allowTermsPp) {
    this.rootView = rootView;
    this.termsTv = termsTv;
    this.allowTermsPp = allowTermsPp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPrivacyBinding bind(@NonNull View rootView) {
    // id is advanced before each lookup so that on failure it names the view that was not found.
    // With termsTv present and allowTermsPp absent, the message names R.id.allowTermsPp.
    int id = R.id.termsTv;
    TextView termsTv = ViewBindings.findChildViewById(rootView, id);
    if (termsTv != null) {
      id = R.id.allowTermsPp;
      // The allow-terms block is found as a plain View; AllowTermsBinding.bind then looks up the
      // views inside it.
      View allowTermsPp = ViewBindings.findChildViewById(rootView, id);
      if (allowTermsPp != null) {
        return new FragmentUserPrivacyBinding((LinearLayout) rootView, termsTv,
            AllowTermsBinding.bind(allowTermsPp));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
