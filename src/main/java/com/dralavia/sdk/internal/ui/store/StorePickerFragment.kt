/*
 * Runs the store picker bottom sheet, with a country spinner, a store spinner, a locate button and
 * a select button, all driven by a StorePickerViewModel. Taps and spinner changes go to the view
 * model as list indices. Three of its flows come back: one for loading progress, one for the
 * country and store lists, and one for one-off events that animate the dismissal or show dialogs.
 * binding and animatorSet are inherited from SpinnerBottomSheet.
 */
package com.dralavia.sdk.internal.ui.store

import app.analytics2.Analytics
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.hm.weekday.R
import app.protobuf.DialogFactory
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.explore.Country
import flows.collectIn
import repository2.Store
import store.picker.CancelClearingListener
import store.picker.DismissOnEndListener
import store.picker.SpinnerBottomSheet
import store.picker.StorePickerViewModel
import app.analytics.Screen
import strings.containsText
import app.util2.resolveColorAttr
import widgets.setItems

internal open class StorePickerFragment : SpinnerBottomSheet() {

    val viewModel: StorePickerViewModel by viewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. The grant map is not read here; the view model is asked
     * for the closest store whatever the user chose.
     */
    private val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        viewModel.onFindClosestStoreClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            val context: Context = requireActivity()
            val currentBackgroundColor =
                context.resolveColorAttr(R.attr.slColorSurfacePrimary)
            // If the window is null, the bar styling is skipped. The navigation bar takes the
            // sheet's surface color, so the bar matches the sheet.
            dialog.window?.apply {
                setLightNavigationBarsCompat(false)
                setLightStatusBars(true)
                navigationBarColor = currentBackgroundColor
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the sheet counts again.
        Analytics.logScreen(Screen.StorePicker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without wrapping, scrolling stops at the first and last entries instead of cycling
        // round.
        binding.countryPicker.wrapSelectorWheel = false
        binding.storePicker.wrapSelectorWheel = false
        // newVal is an index into the country list last given to setItems. The select button
        // likewise sends the store index, not an id.
        binding.countryPicker.setOnValueChangedListener { _, _, newVal ->
            viewModel.selectCountry(newVal)
        }
        binding.locateButton.setOnClickListener {
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
        }
        binding.selectButton.setOnClickListener {
            viewModel.selectStore(binding.storePicker.value)
        }
        collectIn(viewModel.events(), ::onStorePickerEvent)
        collectIn(viewModel.state) { state ->
            binding.progress.isVisible = state.showStorePickerProgressBar
            // INVISIBLE rather than GONE keeps the spinners' space, so the sheet does not change
            // size while loading.
            if (state.showStorePickerProgressBar) {
                binding.countryPicker.visibility = View.INVISIBLE
                binding.storePicker.visibility = View.INVISIBLE
            } else {
                binding.countryPicker.visibility = View.VISIBLE
                binding.storePicker.visibility = View.VISIBLE
            }
        }
        collectIn(viewModel.storePickerState) { state ->
            val countries: List<Country>? = state.countries
            // A null list leaves the country spinner as it was; only the store spinner is
            // refreshed.
            if (countries != null) {
                val selectedStore: Store? = state.selectedStore
                val countryData: List<String> =
                    countries.map { it.countryName(requireContext()) }

                // Finds the selected store's country by code, and falls back to the first entry
                // when there is no store or no match. With countries SE, DE and FR, a store in DE
                // selects 1 and a store in NO selects 0.
                val selectedCountryValue = selectedStore?.let { store ->
                    val index = countries.indexOfFirst { it.countryCode == store.countryCode }
                    if (index == NOT_SET) DEFAULT_VALUE else index
                } ?: DEFAULT_VALUE

                binding.countryPicker.setItems(countryData, selectedCountryValue)
                binding.countryPicker.visibility = View.VISIBLE
            }

            val stores: List<Store> = state.storesInSelectedCountry
            val selectedStore: Store? = state.selectedStore

            // Labels follow the same rule as SlStoreDetailsView.bind: the region comes after a
            // comma unless the name already contains it.
            val storesData: List<String> =
                stores.map { store ->
                    if (store.name.containsText(store.region)) {
                        store.name
                    } else {
                        "${store.name}, ${store.region}"
                    }
                }

            // Matches by id, so a store object rebuilt with the same id still selects its row; a
            // store that is not found gives 0.
            val selectedStoreValue = selectedStore?.let { store ->
                val index = stores.indexOfFirst { it.id == store.id }
                if (index == NOT_SET) DEFAULT_VALUE else index
            } ?: DEFAULT_VALUE

            binding.storePicker.setItems(storesData, selectedStoreValue)
            binding.storePicker.visibility = View.VISIBLE
        }
    }

    private fun onStorePickerEvent(event: StorePickerViewModel.StorePickerEvent) {
        when (event) {
            // First fades the list and turns the select button to colorPrimary over 150 ms, then
            // scales the mask up with an overshoot over 300 ms. The two sets play one after the
            // other on the inherited animatorSet.
            StorePickerViewModel.Dismissed -> {
                val primary = requireContext().resolveColorAttr(R.attr.colorPrimary)
                val dismissStart = AnimatorSet().apply {
                    duration = 150L
                    playTogether(
                        ObjectAnimator.ofFloat(binding.storePickerScroll, "alpha", 0f),
                        ObjectAnimator.ofArgb(binding.selectButton, "backgroundColor", primary)
                    )
                }
                val dismissEnd = AnimatorSet().apply {
                    duration = 300L
                    interpolator = OvershootInterpolator(4f)
                    playTogether(
                        ObjectAnimator.ofFloat(binding.selectMask, "scaleX", 1f),
                        ObjectAnimator.ofFloat(binding.selectMask, "scaleY", 1f)
                    )
                }
                animatorSet.playSequentially(dismissStart, dismissEnd)
                // Disabled before the animation starts, so a second tap cannot select again while
                // it runs.
                binding.selectButton.isEnabled = false
                animatorSet.addListener(DismissOnEndListener(this))
                animatorSet.addListener(CancelClearingListener())
                animatorSet.start()
            }

            // Opens this app's details page in system settings through a package URI.
            StorePickerViewModel.Cleared -> {
                val builder = DialogFactory.builder(requireContext())
                builder.setTitle(R.string.slEmpty)
                builder.setMessage(R.string.sl_locate_store_location_blocked_rationale)
                builder.setPositiveButton(R.string.sl_permissions_settings) { _, _ ->
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
                builder.show()
            }

            is StorePickerViewModel.ShowLocationError -> {
                // The retry action comes from the event, so the dialog reruns whatever step the
                // view model supplied.
                val retryAction: () -> Unit = event.onRetry
                val builder = DialogFactory.builder(requireContext())
                builder.setTitle(R.string.sl_error_title_generic)
                builder.setMessage(R.string.sl_error_message_generic_secondary)
                builder.setPositiveButton(R.string.sl_retry) { _, _ ->
                    retryAction()
                }
                builder.show()
            }
        }
    }

    companion object {
        private const val NOT_SET = -1
        /**
         * indexOfFirst returns -1, the NOT_SET value, when nothing matches; such lookups then
         * select index 0, the first spinner entry.
         */
        private const val DEFAULT_VALUE = 0
    }
}
