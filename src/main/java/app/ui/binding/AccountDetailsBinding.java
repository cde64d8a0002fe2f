/*
 * Wraps an already-inflated account-details layout so its child views can be reached as typed
 * fields. The static bind method looks up each required child by id in a fixed order, wraps the
 * close button in a SingleButtonBinding, and passes everything to the constructor. getRoot hands
 * back the root layout the caller supplied. The binding holds plain final references, so reading a
 * field never repeats a lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.weekday.R;

import util.ViewUtils;

public final class AccountDetailsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  /**
   * Nested binding around the close button; bind builds it from the view found under
   * R.id.closeButton, cast to ImageButton.
   */
  @NonNull public final SingleButtonBinding closeButton;

  @NonNull public final TextInputEditText emailInput;

  @NonNull public final LinearLayout inputLayout;

  @NonNull public final TextInputEditText nameInput;

  @NonNull public final TextView personalShopperMessage;

  @NonNull public final SwitchMaterial personalShopperSwitch;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final MaterialButton saveButton;

  @NonNull public final TextView studentDiscountMessage;

  @NonNull public final SwitchMaterial studentDiscountSwitch;

  /**
   * Arguments are positional and several share a type (three TextViews, two TextInputEditTexts,
   * two TextInputLayouts, two SwitchMaterials), so swapping two of them at the call site still
   * compiles.
   */
  public AccountDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull SingleButtonBinding closeButton, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView heading,
      @NonNull LinearLayout inputLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextView personalShopperMessage,
      @NonNull SwitchMaterial personalShopperSwitch, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton saveButton, @NonNull TextView studentDiscountMessage,
      @NonNull SwitchMaterial studentDiscountSwitch) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.inputLayout = inputLayout;
    this.nameInput = nameInput;
    this.personalShopperMessage = personalShopperMessage;
    this.personalShopperSwitch = personalShopperSwitch;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.studentDiscountMessage = studentDiscountMessage;
    this.studentDiscountSwitch = studentDiscountSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a lookup breaks out of the block the error path
    // below names exactly the view that was missing.
    int id;
    // Every required lookup sits inside this labeled block; a null result from
    // ViewUtils.findOptionalView breaks out to the throw, and only a complete set of children
    // reaches the return inside the block.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewUtils.findOptionalView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The view is taken as a plain View and cast to ImageButton only after the null check, so a
      // view of another class under this id fails with ClassCastException rather than with the
      // missing-view message.
      SingleButtonBinding binding_closeButton = new SingleButtonBinding((ImageButton) closeButton);

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewUtils.findOptionalView(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewUtils.findOptionalView(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewUtils.findOptionalView(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewUtils.findOptionalView(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewUtils.findOptionalView(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.personalShopperMessage;
      TextView personalShopperMessage = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (personalShopperMessage == null) {
        break missingId;
      }

      id = R.id.personalShopperSwitch;
      SwitchMaterial personalShopperSwitch =
          (SwitchMaterial) ViewUtils.findOptionalView(rootView, id);
      if (personalShopperSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewUtils.findOptionalView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) ViewUtils.findOptionalView(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.studentDiscountMessage;
      TextView studentDiscountMessage = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (studentDiscountMessage == null) {
        break missingId;
      }

      id = R.id.studentDiscountSwitch;
      SwitchMaterial studentDiscountSwitch =
          (SwitchMaterial) ViewUtils.findOptionalView(rootView, id);
      if (studentDiscountSwitch == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so binding a layout whose root is another class
      // throws ClassCastException here, after all children were found.
      return new AccountDetailsBinding((RelativeLayout) rootView, binding_closeButton, emailInput,
          emailInputLayout, heading, inputLayout, nameInput, nameInputLayout,
          personalShopperMessage, personalShopperSwitch, progressBar, saveButton,
          studentDiscountMessage, studentDiscountSwitch);
    }
    // Example: if the heading view is absent, id still equals R.id.heading when the block is left,
    // so the message ends with that id's full resource name; lookups after the first missing view
    // are never attempted, so only one absence is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
