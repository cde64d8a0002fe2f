/*
 * Binds the profile details screen: name and email inputs, two switches with their messages, a
 * save button, a progress bar and a close button. inflate creates the tree and bind casts its root
 * to FrameLayout. The constructor then fills each field by looking the view up under that root,
 * building the close button's own binding from the view with id closeButton.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.CloseButtonBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hm.weekday.R;

/** Binding of R.layout.sl_fragment_profile_details, ProfileDetailsFragment's screen. */
public final class SlFragmentProfileDetailsBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final CloseButtonBinding closeButton;
  @NonNull public final EditText emailInput;
  @NonNull public final LinearLayout inputLayout;
  @NonNull public final EditText nameInput;
  @NonNull public final TextView personalShopperMessage;
  @NonNull public final SwitchMaterial personalShopperSwitch;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Button saveButton;
  @NonNull public final TextView studentDiscountMessage;
  @NonNull public final SwitchMaterial studentDiscountSwitch;

  private SlFragmentProfileDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The close button is kept as a CloseButtonBinding made by its bind method, not as the raw
    // view, so callers reach it through that wrapper.
    closeButton = CloseButtonBinding.bind(RequiredViews.find(rootView, R.id.closeButton));
    emailInput = RequiredViews.find(rootView, R.id.emailInput);
    inputLayout = RequiredViews.find(rootView, R.id.inputLayout);
    nameInput = RequiredViews.find(rootView, R.id.nameInput);
    personalShopperMessage = RequiredViews.find(rootView, R.id.personalShopperMessage);
    personalShopperSwitch = RequiredViews.find(rootView, R.id.personalShopperSwitch);
    progressBar = RequiredViews.find(rootView, R.id.progressBar);
    saveButton = RequiredViews.find(rootView, R.id.saveButton);
    studentDiscountMessage = RequiredViews.find(rootView, R.id.studentDiscountMessage);
    studentDiscountSwitch = RequiredViews.find(rootView, R.id.studentDiscountSwitch);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentProfileDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root. A true attachToParent
    // then adds it to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sl_fragment_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentProfileDetailsBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException before the constructor starts
    // its lookups.
    return new SlFragmentProfileDetailsBinding((FrameLayout) rootView);
  }
}
