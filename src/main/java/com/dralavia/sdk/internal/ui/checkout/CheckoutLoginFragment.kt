/*
 * Shows the checkout login choices in a bottom sheet, tinting the system bars when the dialog is
 * built and wiring the close, guest and login buttons once the view exists. Taps on the guest
 * button go to CheckoutLoginViewModel, and its loginStateFlow is collected here and turned into at
 * most one navigation: back up the stack, or on to checkout. The hasNavigated flag carries state
 * across emissions so that later states cannot navigate a second time.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import checkout.CheckoutLoginState
import checkout.CheckoutLoginViewModel
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.weekday.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.binding.CloseGuestLoginBinding
import navigation.navigate
import flows.collectIn
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.util2.resolveColorAttr
import views.setUpCloseButton

/* Fragment for login form */
internal class CheckoutLoginFragment : BottomSheetDialogFragment() { // Bottom sheet dialog
    private val viewModel by viewModels<CheckoutLoginViewModel>()
    private val flowController by lazy { findNavController() }

    /**
     * Set before the first navigation and never reset, so every later emission is ignored for this
     * fragment instance.
     */
    private var hasNavigated = false

    private val binding by viewBinding(CloseGuestLoginBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val surfaceColor = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
        // With no window there is nothing to style, so the dialog is returned exactly as the
        // superclass built it.
        val window = dialog.window ?: return dialog
        // Status bar icons are set for a light background while navigation bar icons are not, and
        // the navigation bar takes the resolved surface colour.
        window.setLightStatusBars(true)
        window.setLightNavigationBarsCompat(false)
        window.navigationBarColor = surfaceColor
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = CloseGuestLoginBinding.bind(
            inflater.inflate(R.layout.sl_fragment_checkout_login, container, false)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.root.apply {
            setUpCloseButton()
            setOnClickListener {
                dismiss()
            }
        }

        binding.guestCheckoutButton.setOnClickListener {
            viewModel.clickGuestCheckout()
        }

        binding.loginButton.setOnClickListener { }

        // navigateBack is tested first, so a state with both flags set goes back rather than on to
        // checkout.
        collectIn(viewModel.loginStateFlow) { state: CheckoutLoginState ->
            if (state.navigateBack && !hasNavigated) {
                hasNavigated = true
                flowController.navigateUp()
            } else if (state.continueAsGuest && !hasNavigated) {
                hasNavigated = true
                navigate(ActionOnlyNavDirections(R.id.checkoutLoginToCheckout))
            }
        }
    }
}
