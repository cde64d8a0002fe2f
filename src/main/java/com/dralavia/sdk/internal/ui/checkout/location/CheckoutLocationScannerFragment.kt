/*
 * Shows a QR-code scanner dialog that swaps between an info panel and a camera preview according
 * to the view model's state, sends detected barcodes to the view model, and reacts to its events
 * by navigating up, sometimes after passing a "storeId" to the previous back-stack entry. Camera
 * start always goes through startCameraIfPermitted, which either starts the controller on the view
 * lifecycle or requests the permission, whose grant callback tries again. The camera is started in
 * onStart and whenever showScanner becomes true, and stopped in onStop, so the state flow drives
 * both the layout and the camera.
 */
package com.dralavia.sdk.internal.ui.checkout.location

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsTracker
import app.analytics.Screen
import app.analytics2.Analytics
import flows.collectIn
import app.checkout.CheckoutLocationScannerViewModel
import app.explore.BagEventType
import app.explore.Session
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import permissions.hasPermission
import app.ui.binding.ScannerLayoutBinding
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import base.BaseDialogFragment
import views.setUpCloseButton
import androidx.core.view.ViewCompat
import barcode.BarcodeScanner
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import app.checkout.onDetectedBarcodes

internal class CheckoutLocationScannerFragment : BaseDialogFragment(R.style.SL_Theme_Base_Dialog), BarcodeScanner.Listener {

    private val binding by viewBinding(ScannerLayoutBinding::bind)

    private val viewModel by viewModels<CheckoutLocationScannerViewModel>()

    /**
     * Lazy, so requireContext() runs only on first use after attach; detection is limited to QR
     * codes, with this fragment as the listener.
     */
    private val cameraController by lazy {
        val barcodeScanner = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        BarcodeScanner(this, barcodeScanner, requireContext())
    }

    /**
     * Permission request launcher for barcode reading/camera.
     */
    private val cameraPermissionLauncher = registerForActivityResult(RequestPermission()) {
        // A denied permission leaves the camera unstarted; nothing here asks again.
        if (it) {
            startCameraIfPermitted()
        }
    }

    /**
     * One 300 ms transition, reused for every state-driven layout change in onViewCreated.
     */
    private val scanOptions by lazy {
        AutoTransition().apply { duration = 300L }
    }

    /**
     * Results are handed to the view model unfiltered; deciding what they mean happens there.
     */
    override fun onBarcodesDetected(items: List<BarcodeScanner.DetectedBarcode>) {
        viewModel.onDetectedBarcodes(items)
    }

    /**
     * Answers from the detectBarcodes flag of the state at the moment of the call.
     */
    override fun isOnScannerDestination(): Boolean {
        return viewModel.mutableState.value.detectBarcodes
    }

    /**
     * Inflates without attaching to the container; the binding delegate binds this root again when
     * first read.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ScannerLayoutBinding.bind(
        inflater.inflate(
            R.layout.sl_fragment_checkout_location_scanner,
            container,
            false,
        ),
    ).root

    /**
     * Runs on every resume, so coming back to the screen logs the scanner or intro screen again.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.mutableState.value.showScanner) {
            Analytics.logScreen(Screen.CheckoutCameraScanner)
        } else {
            Analytics.logScreen(Screen.CheckoutCameraIntro)
        }
    }

    /**
     * Paired with onStop, so the camera runs only while the fragment is started and the scanner is
     * shown.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.mutableState.value.showScanner) {
            startCameraIfPermitted()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.mutableState.value.showScanner) {
            cameraController.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.root.apply {
            setUpCloseButton()
            setOnClickListener {
                viewModel.onBackClicked()
            }
        }
        binding.scannerInfoLayout.button.setOnClickListener {
            viewModel.onRestartScanClicked()
        }

        (binding.scannerCameraLayout.previewView as PreviewView).implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        // Every state emission animates the swap between the info panel and the camera layout and
        // resets the title text.
        collectIn(viewModel.mutableState) {
            TransitionManager.beginDelayedTransition(binding.root, scanOptions)
            binding.scannerInfoLayout.root.isVisible = !it.showScanner
            binding.scannerCameraLayout.root.isVisible = it.showScanner
            val string = if (it.error is CheckoutLocationScannerViewModel.ScannerError.ScannerErrorNone) {
                resources.getString(R.string.sl_checkout_location_scanner_error_text)
            } else {
                resources.getString(R.string.sl_checkout_location_scanner_information)
            }
            binding.scannerCameraLayout.titleView.text = string
        }

        // particles are only spawned when a particle colour is configured
        collectIn(viewModel.barcodesFlow) { barcodes ->
            Session.state.images.scannerParticles?.let { _ ->
                (binding.scannerCameraLayout.scannerView as ScannerParticleEffectsView).spawnAtBarcodes(barcodes)
            }
        }

        // Both events leave the screen by navigating up; only StoreIdFound also tracks, vibrates
        // and returns a result.
        collectIn(viewModel.events()) {
            when (it) {
                CheckoutLocationScannerViewModel.ResetEvent -> {
                    NavHostFragment.findNavController(this).navigateUp()
                }
                is CheckoutLocationScannerViewModel.StoreIdFound -> {
                    // A 300 ms vibration confirms a successful scan.
                    AnalyticsTracker.track(context, BagEventType.SCAN)
                    AnalyticsTracker.vibrate(context, 300L)
                    // hand the store id back to the previous screen
                    NavHostFragment.findNavController(this)
                        .previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("storeId", it.storeId)
                    // The result is written before navigating up, so the previous screen can read
                    // "storeId" from its savedStateHandle when it returns.
                    NavHostFragment.findNavController(this).navigateUp()
                }
            }
        }

        // start listening for changes in whether or not to show the scanner or not
        val permissionFlow = viewModel.mutableState
            .map { it.showScanner }
            .distinctUntilChanged()
            .filter { it }
        // Because of distinctUntilChanged followed by filter, a start is tried once for each
        // switch to a shown scanner; for example, showScanner values false, true, true, false,
        // true give two starts.
        collectIn(permissionFlow) {
            startCameraIfPermitted()
        }

        // The top padding follows the system window inset, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }

    /**
     * A granted permission binds the camera to viewLifecycleOwner and the preview view; otherwise
     * the request is launched and its callback calls this method again.
     */
    private fun startCameraIfPermitted() {
        if (requireContext().hasPermission(Manifest.permission.CAMERA)) {
            cameraController.start(
                owner = viewLifecycleOwner,
                previewView = binding.scannerCameraLayout.previewView as PreviewView,
            )
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
