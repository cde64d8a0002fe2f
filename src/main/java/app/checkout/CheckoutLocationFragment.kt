/*
 * Shows a store-location confirmation panel inside the checkout screen and drives it from a view
 * model shared with the parent fragment. On start it either marks the state verified, when the
 * session reports a recent verification, or starts verification when fine location is already
 * granted. Otherwise the button requests the permission, and a denial opens a dialog that links to
 * the app's system settings. A store id placed in the checkout back-stack entry's saved state is
 * passed to the view model. The fragment collects the view model's one-off events to show dialogs
 * or navigate, and collects its state to switch between the spinner, confirmed and not-confirmed
 * layouts.
 */
package app.checkout

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.checkout.CheckoutLocationViewModel.Event.NotAvailableDismissed
import app.checkout.CheckoutLocationViewModel.Event.Refresh
import app.checkout.CheckoutLocationViewModel.Event.Retry
import app.checkout.CheckoutLocationViewModel.Event.ScannerResult
import app.checkout.CheckoutLocationViewModel.Event.ShowAction
import app.checkout.CheckoutLocationViewModel.Event.StoreChanged
import app.checkout.CheckoutLocationViewModel.Event.TransferDismissed
import app.checkout.CheckoutLocationViewModel.VerificationState
import app.protobuf.DialogFactory
import app.explore.Session
import flows.collectIn
import navigation.navigate
import app.ui.binding.ConfirmStoreLocationBinding
import app.util2.hasFineLocation
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections

class CheckoutLocationFragment : Fragment() {

    val binding by viewBinding(ConfirmStoreLocationBinding::bind)
    /**
     * Scoped to the parent fragment, so the view model lives as long as that parent and is shared
     * by anything else scoped to it; requireParentFragment throws if this fragment has no parent.
     */
    val viewModel by viewModels<CheckoutLocationViewModel>(
        { requireParentFragment() }
    )

    /**
     * The layout is inflated here, and `binding` later binds to the root view this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ConfirmStoreLocationBinding.inflate(inflater, container, false).root

    override fun onStart() {
        super.onStart()
        val navController = findNavController()
        // Verification only runs while checkout is the current destination; when another
        // destination is on top, start does nothing.
        if (navController.currentDestination?.id != R.id.checkoutFragment) {
            return
        }
        // Already verified, so returning to the screen does not re-run the location checks.
        if (viewModel._state.verificationState == VerificationState.Verified) {
            return
        }
        if (Session.analyticsSink.isVerifiedRecently()) {
            // Writes Verified straight into the view model's state, without going through
            // onLocationPermissionGranted.
            viewModel._state = viewModel._state.copy(verificationState = VerificationState.Verified)
        } else if (hasFineLocation(viewModel.app.applicationContext)) {
            // Reached only when the permission was granted earlier; otherwise nothing happens
            // until the button is pressed.
            viewModel.onLocationPermissionGranted()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the activity-result API requires; any granted entry counts, and a denial leads to the
     * settings dialog.
     */
    val requestPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { permissions ->
        if (permissions.values.any { it }) {
            viewModel.onLocationPermissionGranted()
        } else {
            showSettingsDialog()
        }
    }

    /**
     * Uses the same contract, but a denial here does nothing.
     */
    val settingsLauncher = registerForActivityResult(RequestMultiplePermissions()) { permissions ->
        if (permissions.values.any { it }) {
            viewModel.onLocationPermissionGranted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The store id arrives through the checkout entry's SavedStateHandle; the key is removed
        // before handling, so a recreated view gets a fresh LiveData without the old id and does
        // not handle it twice.
        val storeIdNavEntry = findNavController().getBackStackEntry(R.id.checkoutFragment)
        storeIdNavEntry.savedStateHandle.getLiveData<String>("storeId")
            .observe(viewLifecycleOwner) { storeId ->
                storeIdNavEntry.savedStateHandle.remove<String>("storeId")
                viewModel.onQrCodeScanned(storeId)
            }

        binding.confirmStoreLocationButton.setOnClickListener {
            // Only ACCESS_FINE_LOCATION is requested, so the result map holds a single entry.
            requestPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }

        collectIn(viewModel.events()) { command ->
            when (command) {
                is ShowAction -> {
                    val action = command.action
                    // The supplied action runs only when the retry button is pressed; closing the
                    // dialog any other way drops it.
                    DialogFactory.builder(requireContext())
                        .setTitle(R.string.sl_error_title_generic)
                        .setMessage(R.string.sl_error_message_generic_secondary)
                        .setPositiveButton(R.string.sl_retry) { _, _ ->
                            action()
                        }
                        .create()
                        .show()
                }
                is ScannerResult -> {
                    val store = command.store
                    Analytics.logEvent(ShopAction.Idle, null)
                    // The button handler is empty, and the view model is told through the dismiss
                    // listener, which receives the scanned store.
                    DialogFactory.builder(requireContext())
                        .setTitle(R.string.sl_checkout_location_checkout_not_available_dialog_title)
                        .setMessage(R.string.sl_checkout_location_checkout_not_available_dialog_text)
                        .setPositiveButton(R.string.sl_checkout_location_checkout_not_available_dialog_button) { _, _ -> }
                        .setOnDismissListener {
                            viewModel.onSelfCheckoutNotAvailableDialogDismissed(store)
                        }
                        .show()
                }
                is StoreChanged -> {
                    val store = command.store
                    Analytics.logEvent(ShopAction.Pause, null)
                    // This follows the same pattern as the not-available dialog, this time for a
                    // store in another country.
                    DialogFactory.builder(requireContext())
                        .setTitle(R.string.sl_checkout_location_transfer_other_country_dialog_title)
                        .setMessage(R.string.sl_checkout_location_transfer_other_country_dialog_text)
                        .setPositiveButton(R.string.sl_error_action_ok) { _, _ -> }
                        .setOnDismissListener {
                            viewModel.onTransferToStoreInAnotherCountryDialogDismissed(store)
                        }
                        .show()
                }
                Refresh -> {
                    // Refresh opens the location scanner destination.
                    navigate(ActionOnlyNavDirections(R.id.checkoutToCheckoutLocationScanner))
                }
                NotAvailableDismissed -> {
                    // After the not-available dialog closes, this leaves checkout through a fixed
                    // action id.
                    findNavController().navigate(ActionOnlyNavDirections(R.id.checkoutToRedeemPopUpToBasket))
                }
                TransferDismissed -> {
                    // The transfer dialog's dismissal goes one step up the back stack.
                    findNavController().navigateUp()
                }
                Retry -> {
                    // Retry shows the settings dialog again.
                    showSettingsDialog()
                }
            }
        }

        // Texts change only for NotVerified and Failure; Loading and Verified keep the previous
        // texts and only toggle visibility below.
        collectIn(viewModel.stateFlow) { state ->
            when (state.verificationState) {
                VerificationState.NotVerified -> {
                    binding.locationNotConfirmedTitle.text = resources.getString(R.string.sl_checkout_location_not_confirmed_title)
                    binding.locationNotConfirmedText.text = resources.getString(R.string.sl_checkout_location_not_confirmed_text)
                    binding.confirmStoreLocationButton.text = resources.getString(R.string.sl_checkout_location_button)
                }

                VerificationState.Failure -> {
                    binding.locationNotConfirmedTitle.text = resources.getString(R.string.sl_checkout_location_failed_title)
                    binding.locationNotConfirmedText.text = resources.getString(R.string.sl_checkout_location_failed_text)
                    binding.confirmStoreLocationButton.text = resources.getString(R.string.sl_checkout_location_failed_button)
                }

                else -> Unit
            }

            // One area is visible in each of the four states. For example, Failure hides the
            // spinner and the confirmed layout and shows the not-confirmed layout with the failure
            // texts; any other state hides all three.
            binding.confirmStoreLocationSpinner.isVisible = state.verificationState == VerificationState.Loading
            binding.locationConfirmedLayout.isVisible = state.verificationState == VerificationState.Verified
            binding.locationNotConfirmedLayout.isVisible =
                state.verificationState == VerificationState.NotVerified ||
                    state.verificationState == VerificationState.Failure

            // A null address leaves the earlier text in place instead of clearing it.
            state.storeAddress?.let { address ->
                binding.locationConfirmedText.text = address
            }
        }
    }

    /**
     * Opens the app-details screen in system settings, which returns no result to this fragment,
     * so a permission granted there is picked up by the hasFineLocation check in onStart when the
     * user comes back.
     */
    fun showSettingsDialog() {
        DialogFactory.builder(requireContext())
            .setTitle(R.string.sl_checkout_location_settings_dialog_title)
            .setMessage(R.string.sl_checkout_location_settings_dialog_text)
            .setPositiveButton(R.string.sl_permissions_settings) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            .apply {
                // The negative button is added only when self-checkout is available.
                if (viewModel.isSelfCheckoutAvailable()) {
                    // Pressing this button calls viewModel.showConfirmationText instead of opening
                    // settings.
                    setNegativeButton(R.string.sl_checkout_location_settings_dialog_options_button) { _, _ ->
                        viewModel.showConfirmationText()
                    }
                }
            }
            .show()
    }

}
