/*
 * Binds the layout shown for a claimed basket. bind finds the button, text and title with
 * ViewBindings.findChildViewById, which searches the root's descendants and returns null when none
 * matches, and it throws naming the first id not found. Only the root and the button are kept; the
 * text and title are checked for presence and then dropped by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BasketClaimedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton basketClaimedButton;

  public BasketClaimedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton basketClaimedButton, @NonNull TextView basketClaimedText,
      @NonNull TextView basketClaimedTitle) {
    this.rootView = rootView;
    this.basketClaimedButton = basketClaimedButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketClaimedBinding bind(@NonNull View rootView) {
    int id;
    // Checks run button, text, title; the first null breaks to the throw with id still naming it,
    // so a missing title gives a message ending in id/basketClaimedTitle.
    missingId: {
      id = R.id.basketClaimedButton;
      MaterialButton basketClaimedButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (basketClaimedButton == null) {
        break missingId;
      }

      id = R.id.basketClaimedText;
      TextView basketClaimedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basketClaimedText == null) {
        break missingId;
      }

      id = R.id.basketClaimedTitle;
      TextView basketClaimedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basketClaimedTitle == null) {
        break missingId;
      }

      return new BasketClaimedBinding((ConstraintLayout) rootView, basketClaimedButton,
          basketClaimedText, basketClaimedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
