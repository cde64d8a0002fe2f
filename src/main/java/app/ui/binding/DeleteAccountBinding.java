/*
 * Wraps an already-inflated delete-account layout, exposing its close button, the two action rows
 * with their email labels, the input container and the progress bar as typed fields. The static
 * bind method resolves each required child by id in a fixed order inside one labeled block. It
 * wraps the close button in a SingleButtonBinding and hands everything to the constructor. The
 * first missing id ends the search and is reported by its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.hm.weekday.R;

import util.ViewUtils;

public final class DeleteAccountBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final SingleButtonBinding closeButton;

  @NonNull public final LinearLayout deleteAccount;

  @NonNull public final TextView emailDeleteAccount;

  @NonNull public final TextView emailRequestMyData;

  @NonNull public final LinearLayout inputLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final LinearLayout requestMyData;

  /**
   * Arguments are positional with repeated types (two ImageViews, three TextViews, three
   * LinearLayouts), so a swapped pair at the call site still compiles.
   */
  public DeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull SingleButtonBinding closeButton, @NonNull LinearLayout deleteAccount,
      @NonNull ImageView deleteAccountButton, @NonNull TextView emailDeleteAccount,
      @NonNull TextView emailRequestMyData, @NonNull TextView heading,
      @NonNull LinearLayout inputLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout requestMyData, @NonNull ImageView requestMyDataButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteAccount = deleteAccount;
    this.emailDeleteAccount = emailDeleteAccount;
    this.emailRequestMyData = emailRequestMyData;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.requestMyData = requestMyData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    // A null from ViewUtils.findOptionalView at any step breaks to the throw below; the return
    // inside the block is reached only when every lookup succeeded.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewUtils.findOptionalView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Casting after the null check means a non-ImageButton under R.id.closeButton raises
      // ClassCastException instead of the missing-view error.
      SingleButtonBinding binding_closeButton = new SingleButtonBinding((ImageButton) closeButton);

      id = R.id.deleteAccount;
      LinearLayout deleteAccount = (LinearLayout) ViewUtils.findOptionalView(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      ImageView deleteAccountButton = (ImageView) ViewUtils.findOptionalView(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.emailDeleteAccount;
      TextView emailDeleteAccount = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (emailDeleteAccount == null) {
        break missingId;
      }

      id = R.id.emailRequestMyData;
      TextView emailRequestMyData = (TextView) ViewUtils.findOptionalView(rootView, id);
      if (emailRequestMyData == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewUtils.findOptionalView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requestMyData;
      LinearLayout requestMyData = (LinearLayout) ViewUtils.findOptionalView(rootView, id);
      if (requestMyData == null) {
        break missingId;
      }

      id = R.id.requestMyDataButton;
      ImageView requestMyDataButton = (ImageView) ViewUtils.findOptionalView(rootView, id);
      if (requestMyDataButton == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the root is cast to RelativeLayout, which
      // throws ClassCastException for any other root class.
      return new DeleteAccountBinding((RelativeLayout) rootView, binding_closeButton, deleteAccount,
          deleteAccountButton, emailDeleteAccount, emailRequestMyData, heading, inputLayout,
          progressBar, requestMyData, requestMyDataButton);
    }
    // Example: with requestMyDataButton absent, every earlier lookup succeeds, id is left at
    // R.id.requestMyDataButton, and the exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
