/*
 * Binds the account management screen: two email fields, each paired with a button (request data,
 * delete account), a progress bar and a close button. inflate builds the layout detached and
 * optionally adds it to parent. bind casts the root to FrameLayout, and the constructor then looks
 * up each view by id.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CloseButtonBinding;
import com.hm.weekday.R;

/** Binding of R.layout.sl_fragment_profile_manage_account, ProfileManageAccountFragment's screen. */
public final class SlFragmentProfileManageAccountBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final CloseButtonBinding closeButton;
  @NonNull public final Button deleteAccount;
  @NonNull public final EditText emailDeleteAccount;
  @NonNull public final EditText emailRequestMyData;
  @NonNull public final LinearLayout inputLayout;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button requestMyData;

  private SlFragmentProfileManageAccountBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Uses the same closeButton id as the profile details layout, and both screens build the close
    // wrapper through CloseButtonBinding.bind.
    closeButton = CloseButtonBinding.bind(RequiredViews.find(rootView, R.id.closeButton));
    deleteAccount = RequiredViews.find(rootView, R.id.deleteAccount);
    emailDeleteAccount = RequiredViews.find(rootView, R.id.emailDeleteAccount);
    emailRequestMyData = RequiredViews.find(rootView, R.id.emailRequestMyData);
    inputLayout = RequiredViews.find(rootView, R.id.inputLayout);
    progressBar = RequiredViews.find(rootView, R.id.progressBar);
    requestMyData = RequiredViews.find(rootView, R.id.requestMyData);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentProfileManageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root instead of parent. With attachToParent true the
    // root is then added by hand, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.sl_fragment_profile_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentProfileManageAccountBinding bind(@NonNull View rootView) {
    return new SlFragmentProfileManageAccountBinding((FrameLayout) rootView);
  }
}
