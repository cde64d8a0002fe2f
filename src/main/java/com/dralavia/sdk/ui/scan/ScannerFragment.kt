/*
 * Runs the camera barcode scanner screen. Detected barcodes go to ScannerViewModel through
 * pendingBarcodes, and the fragment reacts to the view model's navigationFlow: it plays scan
 * feedback, opens the product detail or toaster screens, shows error or retry dialogs, or leaves
 * the scanner. The camera starts in onStart, which asks for the camera permission if it is
 * missing, and stops in onStop. It is also stopped before navigating to product details or the
 * store picker, and a destination listener registered between onResume and onPause restarts it
 * when navigation returns here. Store data from storeFlow and the scanner text from stateStore are
 * shown in the store picker and text views as they are emitted.
 */
package com.dralavia.sdk.ui.scan

import app.analytics2.Analytics
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import barcode.BarcodeScanner
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.hm.weekday.R
import app.ui.binding.ScannerBinding
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import app.protobuf.DialogFactory
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.analytics.AnalyticsTracker
import flows.collectIn
import navigation.ProductDetailDirections
import navigation.ProductToasterDirections
import permissions.hasPermission
import app.scanner.ScannerViewModel
import app.explore.BagEventType
import app.explore.EventDispatcher
import app.explore.Session
import app.util2.resolveBooleanAttr
import app.analytics.Screen
import app.analytics.ShopAction
import navigation.navigate
import views.setUpCloseButton

/**
 * The fragment is its own BarcodeScanner.Listener, so the scanner calls back into
 * onBarcodesDetected and isOnScannerDestination here.
 */
internal class ScannerFragment : Fragment(), BarcodeScanner.Listener {
    private val binding by viewBinding(ScannerBinding::bind)
    private val viewModel : ScannerViewModel by viewModels()
    /**
     * Created lazily because requireContext() throws before the fragment is attached. The scanner
     * accepts only ITF, Data Matrix and QR codes and reports to this fragment.
     */
    private val scannerController : BarcodeScanner by lazy {
        BarcodeScanner(
            this,
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_ITF, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_QR_CODE)
                .build(),
            requireContext())
    }
    private val navController by lazy { findNavController() }

    override fun onBarcodesDetected(barcodes : List<BarcodeScanner.DetectedBarcode>) {
        // Stores the latest detections in the view model. The cancel path of the retry dialog
        // clears this same value to an empty list.
        viewModel.pendingBarcodes.value = barcodes
        // Particles are only shown when a particle image is configured.
        Session.state.images.scannerParticles?.let {
            binding.particles.spawnAtBarcodes(barcodes)
        }
    }

    /**
     * Resets the view model whenever navigation lands back on this screen, such as returning from
     * product details, and starts the camera again where the store picker (a dialog) stopped it.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.scannerFragment) {
            viewModel.reset()
            // This is an identity check. The camera is rebound only when this controller is not
            // the active scanner, and allowRequest is false, so returning here never shows the
            // permission prompt again.
            if (BarcodeScanner.active !== scannerController) bindCamera(false)
        }
    }

    /**
     * This is false while the store picker or a product screen is the current destination on top
     * of the scanner.
     */
    override fun isOnScannerDestination() : Boolean =
        navController.currentDestination?.id == R.id.scannerFragment

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        // The local binding shadows the binding property. That delegate is built from
        // ScannerBinding::bind, not from this inflation.
        val binding = ScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Paired with the registration in onResume, so the listener is attached only while the
        // fragment is resumed.
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code passed in bindCamera. The grant result is not read here because
        // bindCamera checks the permission itself, and false keeps it from asking again.
        if (requestCode == 1000) {
            bindCamera(false)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.Scanner)
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onStart() {
        super.onStart()
        // true allows the permission prompt. If the request is granted, onRequestPermissionsResult
        // binds the camera.
        bindCamera(true)

        // The overlay theme attribute sets the status bar icon appearance, while the navigation
        // bar call is passed false unconditionally.
        val isLightIcons = resolveBooleanAttr(requireContext(), R.attr.slScannerOverlayIsAppearanceLight)
        requireActivity().window.setLightNavigationBarsCompat(false)
        requireActivity().window.setLightStatusBars(isLightIcons)
    }

    override fun onStop() {
        super.onStop()
        // Releases the camera each time the fragment stops; onStart binds it again.
        scannerController.stop()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // randomOrNull returns null for an empty message list. The stateStore collector below then
        // leaves the text view unchanged.
        viewModel.stateStore.value = viewModel.stateStore.value.copy(scannerText = Session.state.texts.scannerMessages.randomOrNull())
        val closeButton = binding.closeButton
        closeButton.setUpCloseButton()
        // Feedback plays before navigating up, as it does for the scan results below.
        closeButton.setOnClickListener { playScanFeedback(); findNavController().navigateUp() }
        collectIn(viewModel.storeFlow) { store ->
            binding.storePickerView.bind(
                store?.name.orEmpty(),
                store?.region,
                store?.getOpenStatusText(requireContext()),
                true)
        }
        collectIn(Session.analyticsSink.status) {
            binding.storePickerView.updateIconTint(true)
        }
        binding.storePickerView.setOnClickListener {
            // The camera is stopped before the store picker opens; destinationListener restarts it
            // when navigation returns here.
            scannerController.stop()
            navigate(ActionOnlyNavDirections(R.id.scannerToStorePicker))
        }
        // COMPATIBLE makes PreviewView render through a TextureView instead of a SurfaceView.
        binding.viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        collectIn(viewModel.stateStore) { state ->
            state.scannerText?.let { scannerText ->
                binding.scannerText.text = scannerText
            }
        }
        // LoadingState, ProductDetails, ProductToaster and EmptyState play scan feedback first.
        // IdleState, HiddenState and the two dialog states do not.
        collectIn(viewModel.navigationFlow) { state ->
            when (state) {
                ScannerViewModel.ScannerState.IdleState -> findNavController().navigateUp()
                ScannerViewModel.ScannerState.LoadingState -> {
                    playScanFeedback()
                    findNavController().navigateUp()}
                is ScannerViewModel.ScannerState.ProductDetails -> {
                    playScanFeedback()
                    val product = state.product
                    val barcode = state.processedBarcode
                    val args = ScannedProductDetailNavArgs(product, barcode)
                    Analytics.logEvent(ShopAction.ViewItem(product), null)
                    // Unlike the toaster branch, full product details stop the camera first;
                    // destinationListener rebinds it when navigation comes back to the scanner.
                    scannerController.stop()
                    navigate(ProductDetailDirections(args))
                }
                is ScannerViewModel.ScannerState.ProductToaster -> {
                    playScanFeedback()
                    val product = state.product
                    val barcode = state.processedBarcode
                    val args = ScannedProductDetailNavArgs(product, barcode)
                    // The camera is not stopped for the toaster.
                    navigate(ProductToasterDirections(args))
                }
                ScannerViewModel.ScannerState.HiddenState ->
                    navigate(ActionOnlyNavDirections(R.id.scannerToStorePicker))
                is ScannerViewModel.ScannerState.ErrorDialog ->
                    when (state.error) {
                        // Only these two errors show a dialog, and any other ScanError is ignored.
                        // Any dismissal, including the OK button, triggers the dismiss listener
                        // and navigates up.
                        ScannerViewModel.ScanError.NoStoreError, ScannerViewModel.ScanError.UnknownError -> {
                            DialogFactory.builder(requireContext()).apply {
                                setTitle(R.string.sl_error_title_generic)
                                setMessage(R.string.sl_error_message_generic_secondary)
                                setPositiveButton(R.string.sl_error_action_ok) { dialog, _ -> dialog.dismiss() }
                                setOnDismissListener {
                                    findNavController().navigateUp()
                                }
                            }.create().show()
                        }
                        else -> Unit
                    }
                is ScannerViewModel.ScannerState.SelectStoreRetryDialog ->
                  DialogFactory.builder(requireContext()).apply {
                      setTitle(R.string.sl_error_title_generic)
                      setMessage(R.string.sl_error_message_generic_secondary)
                      // Retry sets pendingStore to the store carried by the state.
                      setPositiveButton(R.string.sl_retry) { _, _ ->
                          viewModel.pendingStore = state.store
                      }
                      // Cancelling the dialog clears both the pending store and the pending
                      // barcodes.
                      setOnCancelListener {
                          viewModel.pendingStore = null
                          viewModel.pendingBarcodes.value = emptyList()
                      }
                  }.create().show()
                is ScannerViewModel.ScannerState.EmptyState -> {
                    playScanFeedback()
                    // Pops every entry above scannerNavGraph and keeps that entry, since inclusive
                    // is false, then fires the add-item trigger.
                    findNavController().popBackStack(R.id.scannerNavGraph, false)
                    Session.eventDispatcher.trigger(EventDispatcher.Trigger.AddItemTrigger)
                }
                else -> Unit
            }
        }

        // Pads the root by the system bar insets so content clears the status and navigation bars.
        // The insets are returned unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }

    private fun bindCamera(allowRequest : Boolean) {
        val context = requireContext()
        // Without the permission, the camera starts only after a granted request reaches
        // onRequestPermissionsResult.
        if (context.hasPermission(Manifest.permission.CAMERA)) {
            scannerController.start(viewLifecycleOwner, binding.viewFinder)
        } else if (allowRequest) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
        }
    }

    private fun playScanFeedback() {
        // Logs a SCAN bag event and vibrates with the value 300L through AnalyticsTracker. context
        // is the nullable fragment property and is passed as it is.
        AnalyticsTracker.track(context, BagEventType.SCAN)
        AnalyticsTracker.vibrate(context, 300L)
    }
}
