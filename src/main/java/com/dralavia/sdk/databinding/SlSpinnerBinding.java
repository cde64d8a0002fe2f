/*
 * Holds typed references to the store picker layout's views. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * each of the seven child views by id through find and passes them, with the root, to the private
 * constructor. If any of those ids is missing from the layout, bind throws rather than returning a
 * binding with null fields.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

/**
 * Binding of R.layout.sl_spinner, the store picker sheet: country and store wheels, locate and
 * select buttons.
 */
public final class SlSpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout storePickerScroll;

  @NonNull
  public final NumberPicker countryPicker;

  @NonNull
  public final NumberPicker storePicker;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button locateButton;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final View selectMask;

  private SlSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout storePickerScroll,
      @NonNull NumberPicker countryPicker, @NonNull NumberPicker storePicker,
      @NonNull ProgressBar progress, @NonNull Button locateButton, @NonNull Button selectButton,
      @NonNull View selectMask) {
    this.rootView = rootView;
    this.storePickerScroll = storePickerScroll;
    this.countryPicker = countryPicker;
    this.storePicker = storePicker;
    this.progress = progress;
    this.locateButton = locateButton;
    this.selectButton = selectButton;
    this.selectMask = selectMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout params, but attaching is left to
    // the next step. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.sl_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlSpinnerBinding bind(@NonNull View rootView) {
    // The cast expects the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException before any lookup runs.
    return new SlSpinnerBinding((LinearLayout) rootView, find(rootView, R.id.storePickerScroll),
        find(rootView, R.id.countryPicker), find(rootView, R.id.storePicker),
        find(rootView, R.id.progress), find(rootView, R.id.locateButton),
        find(rootView, R.id.selectButton), find(rootView, R.id.selectMask));
  }

  /**
   * The result is an unchecked generic cast, so a view of the wrong class under an id surfaces as
   * ClassCastException at the call in bind. An absent id throws NullPointerException carrying the
   * full resource name, for example the name of selectMask when that view is missing.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
