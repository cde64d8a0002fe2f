/*
 * Binds the transfer screen that shows a QR code image, a price amount, a logo and a back button.
 * bind looks up each child with ViewBindings.findChildViewById, which searches the root's
 * descendants and returns null when none matches, and throws naming the first id not found. The
 * constructor keeps only the root, button, logo, price amount and QR code, dropping the price row,
 * its label and the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TransferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView priceAmount;

  @NonNull
  public final ImageView qrCode;

  public TransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView logo,
      @NonNull LinearLayout price, @NonNull TextView priceAmount, @NonNull TextView priceText,
      @NonNull ImageView qrCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logo = logo;
    this.priceAmount = priceAmount;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    int id;
    // Every id carries a transfer prefix that the fields drop, so R.id.transferQrCode fills
    // qrCode.
    missingId: {
      id = R.id.transferBackButton;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.transferLogo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.transferPrice;
      LinearLayout price = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.transferPriceAmount;
      TextView priceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceAmount == null) {
        break missingId;
      }

      id = R.id.transferPriceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.transferQrCode;
      ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.transferTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type passes every lookup and then fails
      // this cast with ClassCastException.
      return new TransferBinding((ConstraintLayout) rootView, backButton, logo, price, priceAmount,
          priceText, qrCode, title);
    }
    // Example: with the back button and logo present but transferPrice missing, id is
    // R.id.transferPrice and the message ends in id/transferPrice, even if later views are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
