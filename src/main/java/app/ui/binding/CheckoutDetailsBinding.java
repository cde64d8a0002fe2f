/*
 * Gives typed access to the self-checkout details screen: bag count buttons and prices, name and
 * email inputs, a user details card, a container for a location fragment and a nested payment
 * summary. inflate builds the layout and passes its root to bind, which looks up each child by id,
 * binds the payment summary through ContinuePaymentBinding.bind, and throws on the first required
 * view not found. The constructor keeps most views but drops the two input layouts, the payment
 * info message and the divider once their presence has been checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.weekday.R;
import com.dralavia.sdk.internal.ui.checkout.SlUserDetailsCardView;

import util.ViewUtils;

public final class CheckoutDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton addBagButton;

  @NonNull
  public final TextView addBagText;

  @NonNull
  public final TextView bagCount;

  @NonNull
  public final TextView bagPrice;

  @NonNull
  public final FragmentContainerView checkoutLocationContainer;

  @NonNull
  public final SlUserDetailsCardView detailsCard;

  @NonNull
  public final LinearLayout detailsInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * Holds a nested binding built by ContinuePaymentBinding.bind from the view with id
   * paymentSummary, so its children are reached through that binding's own fields.
   */
  @NonNull
  public final ContinuePaymentBinding paymentSummary;

  @NonNull
  public final ImageButton removeBagButton;

  @NonNull
  public final TextView totalBagPrice;

  /**
   * Parameters follow bind's lookup order; emailInputLayout, nameInputLayout, paymentInfoMessage
   * and totalPriceDivider are accepted but not stored, so callers reach the text fields only
   * through emailInput and nameInput.
   */
  public CheckoutDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addBagButton,
      @NonNull TextView addBagText, @NonNull TextView bagCount, @NonNull TextView bagPrice,
      @NonNull FragmentContainerView checkoutLocationContainer,
      @NonNull SlUserDetailsCardView detailsCard, @NonNull LinearLayout detailsInputLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextView paymentInfoMessage, @NonNull ContinuePaymentBinding paymentSummary,
      @NonNull ImageButton removeBagButton, @NonNull TextView totalBagPrice,
      @NonNull View totalPriceDivider) {
    this.rootView = rootView;
    this.addBagButton = addBagButton;
    this.addBagText = addBagText;
    this.bagCount = bagCount;
    this.bagPrice = bagPrice;
    this.checkoutLocationContainer = checkoutLocationContainer;
    this.detailsCard = detailsCard;
    this.detailsInputLayout = detailsInputLayout;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.paymentSummary = paymentSummary;
    this.removeBagButton = removeBagButton;
    this.totalBagPrice = totalBagPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the self-checkout layout; the root is inflated detached and added to parent only when
   * attachToParent is true, which makes parent required in that case because addView is called on
   * it.
   */
  @NonNull
  public static CheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_self_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDetailsBinding bind(@NonNull View rootView) {
    // id tracks the outer lookup under way so the throw at the end can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.addBagButton;
      ImageButton addBagButton = (ImageButton) ViewUtils.findChildViewById(rootView, id);
      if (addBagButton == null) {
        break missingId;
      }

      id = R.id.addBagText;
      TextView addBagText = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (addBagText == null) {
        break missingId;
      }

      id = R.id.bagCount;
      TextView bagCount = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (bagCount == null) {
        break missingId;
      }

      id = R.id.bagPrice;
      TextView bagPrice = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (bagPrice == null) {
        break missingId;
      }

      id = R.id.checkoutLocationContainer;
      FragmentContainerView checkoutLocationContainer =
          (FragmentContainerView) ViewUtils.findChildViewById(rootView, id);
      if (checkoutLocationContainer == null) {
        break missingId;
      }

      // detailsCard is cast to a custom card view type; a view of another class at this id fails
      // the cast instead of reporting a missing view.
      id = R.id.detailsCard;
      SlUserDetailsCardView detailsCard =
          (SlUserDetailsCardView) ViewUtils.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.detailsInputLayout;
      LinearLayout detailsInputLayout = (LinearLayout) ViewUtils.findChildViewById(rootView, id);
      if (detailsInputLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewUtils.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewUtils.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewUtils.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewUtils.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.paymentInfoMessage;
      TextView paymentInfoMessage = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (paymentInfoMessage == null) {
        break missingId;
      }

      id = R.id.paymentSummary;
      // Kept as a plain View because it is handed to ContinuePaymentBinding.bind instead of being
      // cast here.
      View paymentSummary = ViewUtils.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }
      // If ContinuePaymentBinding.bind throws, the exception leaves this method directly rather
      // than through the missing-view path below, and removeBagButton and the later views are not
      // looked up.
      ContinuePaymentBinding binding_paymentSummary = ContinuePaymentBinding.bind(paymentSummary);

      id = R.id.removeBagButton;
      ImageButton removeBagButton = (ImageButton) ViewUtils.findChildViewById(rootView, id);
      if (removeBagButton == null) {
        break missingId;
      }

      id = R.id.totalBagPrice;
      TextView totalBagPrice = (TextView) ViewUtils.findChildViewById(rootView, id);
      if (totalBagPrice == null) {
        break missingId;
      }

      // The divider is checked as a plain View and never cast, so any view type at this id passes.
      id = R.id.totalPriceDivider;
      View totalPriceDivider = ViewUtils.findChildViewById(rootView, id);
      if (totalPriceDivider == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means the root of the bound tree must be a LinearLayout.
      return new CheckoutDetailsBinding((LinearLayout) rootView, addBagButton, addBagText, bagCount,
          bagPrice, checkoutLocationContainer, detailsCard, detailsInputLayout, emailInput,
          emailInputLayout, nameInput, nameInputLayout, paymentInfoMessage, binding_paymentSummary,
          removeBagButton, totalBagPrice, totalPriceDivider);
    }
    // Example: if emailInput is found but emailInputLayout is not, id is R.id.emailInputLayout and
    // the message ends in id/emailInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
