/*
 * Shows the checkout details screen: name and email inputs, bag add/remove controls and a payment
 * summary, all driven by a SelfCheckoutViewModel taken from the parent fragment's store. Each
 * emission of that view model's state redraws the screen, while clicks and text edits are sent
 * back to it. Payment events from it are passed to CheckoutViewModel together with a
 * PaymentButtonDoneAction that later turns off the button's spinner. When the
 * location-verification flag is on, a child CheckoutLocationFragment is added and its verification
 * state is copied into the payment view model.
 */
package checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import flows.collectIn
import app.checkout.CheckoutLocationFragment
import app.checkout.CheckoutLocationViewModel
import app.explore.Session
import app.util2.hideSoftKeyboard
import app.helpers.setTextAndSelectEnd
import app.navigation.GenericErrorNavigator
import app.views.applyIconButtonStyle
import views.showWord
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import app.protobuf.DialogFactory
import app.ui.binding.CheckoutDetailsBinding

/**
 * Usually instances of this [Fragment] would be associated with the
 * same [CheckoutViewModel] used by its parent.
 */
internal class CheckoutFragment2 : Fragment() {

    private val binding by viewBinding(CheckoutDetailsBinding::bind)
    /**
     * Looked up in the parent fragment's store, so this instance is shared with the parent.
     */
    private val checkoutViewModel by viewModels<CheckoutViewModel>(
        ownerProducer = ::requireParentFragment
    )

    /**
     * Same class and same owner as paymentViewModel, so both properties return the same instance.
     */
    private val basketViewModel by viewModels<SelfCheckoutViewModel>(
        ownerProducer = ::requireParentFragment
    )

    /**
     * Scoped to this fragment, not the parent, so it is not shared with the parent.
     */
    private val locationViewModel by viewModels<CheckoutLocationViewModel>()

    private val paymentViewModel by viewModels<SelfCheckoutViewModel>(
        ownerProducer = ::requireParentFragment,
    )

    private val navigator = GenericErrorNavigator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local shadows the binding property and is only used to inflate and return the root
        // view.
        val binding = CheckoutDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        fetchOptionsOnResume()
        // Unverified users get their inputs filled again from the saved checkout info on every
        // resume.
        if (!paymentViewModel.userVerified) {
            val basket = paymentViewModel.stateFlow.value.checkoutInfo
            binding.nameInput.setTextAndSelectEnd(basket.name)
            binding.emailInput.setTextAndSelectEnd(basket.email)
        }
    }

    private fun fetchOptionsOnResume() {
        // Passes the result of canProceed() to setPaymentSpinner, then asks the root to lay itself
        // out again.
        paymentViewModel.setPaymentSpinner(paymentViewModel.canProceed())
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.detailsCard.setOnEditClickedListener {
            paymentViewModel.setPaymentSpinner(false)
        }

        binding.addBagButton.applyIconButtonStyle()
        binding.addBagButton.setOnClickListener {
            // Auto-verify state is reset before the bag count changes, for adding and for
            // removing.
            checkoutViewModel.resetAutoVerifyState()
            basketViewModel.addBag()
        }
        binding.removeBagButton.applyIconButtonStyle()
        binding.removeBagButton.showWord()
        binding.removeBagButton.setOnClickListener {
            checkoutViewModel.resetAutoVerifyState()
            basketViewModel.removeBag()
        }

        binding.emailInput.setOnEditorActionListener { _, _, _ ->
            if (paymentViewModel.canProceed()) {
                paymentViewModel.processAction()
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

        binding.paymentSummary.continueToPaymentButton.setOnClickListener {
            // The keyboard is hidden first. Verified users then go straight to processAction, and
            // everyone else starts verification.
            hideSoftKeyboard(requireActivity())
            if (paymentViewModel.userVerified) {
                paymentViewModel.processAction()
            } else {
                paymentViewModel.startCheckoutVerification()
            }
        }

        if (Session.state.featureFlags.locationVerification) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add<CheckoutLocationFragment>(R.id.checkoutLocationContainer)
            }
            binding.checkoutLocationContainer.visibility = View.VISIBLE

            // Only collected when the flag is on. Each location state overwrites
            // verificationStatus.
            collectIn(locationViewModel.stateFlow) {
                paymentViewModel.verificationStatus.value = it.verificationState
            }
        }

        if (!paymentViewModel.userVerified) {
            // Text listeners are attached only for unverified users and push every edit into the
            // view model.
            binding.nameInput.addTextChangedListener {
                basketViewModel.setName(it.toString())
            }
            binding.emailInput.addTextChangedListener {
                basketViewModel.setEmail(it.toString())
            }
        }

        collectIn(paymentViewModel.stateFlow) { state ->

            val priceSplit = state.shoppingBags

            // A null subtotal leaves the label empty. Otherwise it is formatted into the bag-price
            // string.
            binding.bagCount.text = priceSplit.subtotal
                ?.let { getString(R.string.sl_checkout_bag_price, it.format()) }
                .orEmpty()

            // A quantity of 0 blanks the total even if a cost is present.
            if (priceSplit.quantity > 0) {
                binding.totalBagPrice.text = priceSplit.cost?.format().orEmpty()
            } else {
                binding.totalBagPrice.text = ""
            }
            binding.addBagText.text = priceSplit.quantity.toString()
            binding.addBagButton.isEnabled = state.addBagButtonEnabled
            binding.removeBagButton.isEnabled = state.removeBagButtonEnabled

            binding.detailsCard.setValues(listOf(state.checkoutInfo.name, state.checkoutInfo.email))

            // Exactly one of the input layout and the read-only card is shown at a time.
            if (state.collapseInputFields) {
                binding.detailsInputLayout.visibility = View.GONE
                binding.detailsCard.visibility = View.VISIBLE
            } else {
                binding.detailsCard.visibility = View.GONE
                binding.detailsInputLayout.visibility = View.VISIBLE
            }

            binding.detailsCard.setEditable(state.detailsCardIsEditable)

            binding.paymentSummary.totalPriceSpinner.visibility =
                if (state.paymentSummary.isLoadingTotalPrice) View.VISIBLE else View.GONE
            binding.paymentSummary.totalPrice.text = state.paymentSummary.totalAmount?.format().orEmpty()

            binding.paymentSummary.continueToPaymentButton.isEnabled = state.paymentSummary.actionButtonEnabled
            binding.paymentSummary.continueToPaymentButton.setLoading(state.showPaymentButtonSpinner)
        }

        // The page's payment request goes to the checkout view model; the button stops spinning
        // once it is answered.
        collectIn(paymentViewModel.events()) {
            // The cast throws if an event is not a CheckoutInfo.
            checkoutViewModel.onPaymentButtonClicked(it as CheckoutInfo, PaymentButtonDoneAction(paymentViewModel))
        }

        collectIn(paymentViewModel.errorFlow) { error ->
            when (error) {
                // Only GenericError leads to a dialog, built from this fragment's context.
                SelfCheckoutViewModel.CheckoutError.GenericError -> navigator.navigate(DialogFactory.builder(requireContext()))
                else -> Unit // Silently ignore
            }
        }
    }
}
