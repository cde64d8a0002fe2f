/*
 * Binds the payment failed screen: a close button, the logo and failure image, the store details
 * view, the retry button and the block that shows the QR code. bind looks up each view in an
 * inflated root through RequiredViews.find and passes them to a private constructor, so a binding
 * can only come from bind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralavia.sdk.databinding.RequiredViews;
import com.dralavia.sdk.internal.ui.store.SlStoreDetailsView;
import com.hm.weekday.R;

import app.ui.binding.CloseButtonBinding;

/**
 * Binding of R.layout.sl_fragment_payment_failed: retry, show the code to staff, close, the store.
 */
public final class PaymentFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView paymentFailedImage;

  @NonNull
  public final SlStoreDetailsView storeNameText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout showQrCodeLayout;

  @NonNull
  public final TextView showQrCodeText;

  /**
   * Private, so every binding comes from bind and each field is a view found in the same root.
   */
  private PaymentFailedBinding(@NonNull LinearLayout rootView, @NonNull CloseButtonBinding closeButton,
      @NonNull ImageView logo, @NonNull ImageView paymentFailedImage,
      @NonNull SlStoreDetailsView storeNameText, @NonNull Button retryButton,
      @NonNull LinearLayout showQrCodeLayout, @NonNull TextView showQrCodeText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logo = logo;
    this.paymentFailedImage = paymentFailedImage;
    this.storeNameText = storeNameText;
    this.retryButton = retryButton;
    this.showQrCodeLayout = showQrCodeLayout;
    this.showQrCodeText = showQrCodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFailedBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. The close button is
    // fetched as an ImageButton and wrapped in a CloseButtonBinding. The other lookups take their
    // types from the constructor's parameters and run in argument order.
    return new PaymentFailedBinding((LinearLayout) rootView,
        new CloseButtonBinding(RequiredViews.<ImageButton>find(rootView, R.id.closeButton)),
        RequiredViews.find(rootView, R.id.logo), RequiredViews.find(rootView, R.id.paymentFailedImage),
        RequiredViews.find(rootView, R.id.storeNameText), RequiredViews.find(rootView, R.id.retryButton),
        RequiredViews.find(rootView, R.id.showQrCodeLayout), RequiredViews.find(rootView, R.id.showQrCodeText));
  }
}
