/*
 * Turns batches of scanned barcodes into one-off scanner events passed to navigateTo. Barcodes
 * posted to pendingBarcodes pass through a gate, scanningEnabled, which closes on the first
 * non-empty batch. processBarcodes then takes one of two paths: it handles a QR link (select a
 * store and/or claim a basket), or it parses an ITF or Data Matrix code and looks up the product.
 * The gate stays closed after a result is sent until reset() reopens it, which also clears pending
 * barcodes and the view state.
 */
package app.scanner

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics
import app.analytics.ShopAction
import logging.Logger2
import barcode.BarcodeScanner
import app.helpers.TextUtils2
import app.util.getValue
import app.util.setValue
import app.price.UiEvent
import app.scanner.ScannerState as State
import app.sdk.DralaVia
import app.usecase.store.SelectStoreUseCase
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import repository2.ApiRepository
import repository2.ClaimBasketCoroutine
import repository2.getProductByBarcode
import repository2.wrapApiCall
import repository2.BasketRepository
import repository2.Resource
import repository2.Store
import repository2.StoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.math.ceil

class ScannerViewModel(app : Application) : StateViewModel<State, Nothing, ScannerViewModel.ScannerState>(State(), app) {
    sealed class ScanError {
        object NoStoreError : ScanError()
        object UnknownError : ScanError()
    }

    /**
     * These nested states are the one-off events sent through navigateTo, while the imported
     * ScannerState, aliased here as State, is the view state held in stateStore.
     */
    sealed class ScannerState : UiEvent {
        object IdleState : ScannerState()
        object LoadingState : ScannerState()
        data class ProductDetails(val product: Product, val processedBarcode: ProcessedBarcode) : ScannerState()
        data class ProductToaster(val product: Product, val processedBarcode: ProcessedBarcode) : ScannerState()
        data class ErrorDialog(val error: ScanError) : ScannerState()
        object EmptyState : ScannerState()
        object HiddenState : ScannerState()
        data class SelectStoreRetryDialog(val store : Store) : ScannerState()
    }

    private val basketRepository: BasketRepository by lazy {
        repositoryProvider.basketRepository()
    }

    private val productRepository: ApiRepository by lazy {
        repositoryProvider.apiRepository()
    }

    private val storeRepositoryLazy: StoreRepository by lazy {
        repositoryProvider.storeRepository()
    }

    private val scanProcessor by lazy { SelectStoreUseCase(storeRepositoryLazy, basketRepository) }

    val stateStore = MutableStateFlow(State())
    /**
     * Reads and writes go through stateStore via the getValue/setValue delegates, so an assignment
     * publishes a new state value.
     */
    private var _state: State by stateStore

    val pendingBarcodes = run {
        MutableStateFlow<List<BarcodeScanner.DetectedBarcode>>(listOf())
    }

    val storeFlow: Flow<Store?> = storeRepositoryLazy.currentStore

    /**
     * The store of a failed selection that the retry dialog tries again; null when dismissed.
     */
    var pendingStore: Store? = null
        set(value) {
            field = value
            // Each non-null assignment launches another selection attempt, even for the same
            // store, and navigates to its result; assigning null only clears the field.
            value?.let { store -> viewModelScope.launch { navigateTo(selectStore(store)) } }
        }

    private var scanningEnabled = true;

    private val showStoreSelection by lazy { DralaVia.config.settings.notifyStoreSelected }

    /**
     * The flow is cold until launchIn in init. onEach closes the gate before processing, so
     * batches emitted while a lookup suspends are filtered out rather than queued.
     */
    private val processedBarcodes = pendingBarcodes.filter {
        it.isNotEmpty() && scanningEnabled
    }.onEach {
        scanningEnabled = false
        processBarcodes(it)
    }

    init {
        processedBarcodes.launchIn(viewModelScope)
    }

    private suspend fun processBarcodes(barcodes: List<BarcodeScanner.DetectedBarcode>) {
        // The first QR code that yields a non-null Uri is used; any other QR codes in the batch
        // are ignored.
        val uri = barcodes.filter { it.type == BarcodeScanner.DetectedBarcode.Type.QrCode }
            .firstNotNullOfOrNull { Uri.parse(it.value) }
        val storeId = uri?.let { DralaVia.links.parser.getStoreId(it) }
        val basketId = uri?.let { DralaVia.links.parser.getBasketId(it) }
        if (storeId == null && basketId == null) {
            // An ITF result takes precedence over a Data Matrix one when both appear in the same
            // batch.
            val barcode = parseItf(barcodes)?.let { ProcessedBarcode.Itf(it) } ?: parseDataMatrix(barcodes)
            if (barcode == null) {
                // Nothing recognisable was scanned and nothing is shown, so the gate reopens for
                // the next batch.
                scanningEnabled = true
                return
            }
            Analytics.logEvent(ShopAction.ScanBegin(barcode), null)
            // This suspends the collector, so no later batch is taken until the lookup has
            // navigated.
            resolveScannedItem(barcode)
        } else {
            // A QR code can carry both a store and a basket id; the store is selected first, then
            // the basket is claimed, and the claim's result ends the scan (a failed store selection
            // shows its retry dialog instead). Scanning stays disabled on this path until reset().
            viewModelScope.launch {
                var state: ScannerState? = null
                if (storeId != null) {
                    // An unknown store id leaves state null here, so only a basket id can still
                    // produce a result.
                    state = storeRepositoryLazy.getStore(storeId)?.let { selectStore(it) }
                }
                if (basketId != null && state !is ScannerState.SelectStoreRetryDialog) {
                    state = loadBasket(basketId)
                }
                // A store the app doesn't list, and no basket: nothing to do, so the gate reopens.
                if (state == null) scanningEnabled = true else navigateTo(state)
            }
        }
    }

    // A long ITF code is converted directly; otherwise three short ITF parts are combined into one code
    private fun parseItf(barcodes: List<BarcodeScanner.DetectedBarcode>): String? {
        val parts = ArrayList<BarcodeScanner.DetectedBarcode>()
        for (barcode in barcodes.filter { it.type == BarcodeScanner.DetectedBarcode.Type.Itf }) {
            try {
                // Values of 12 characters or fewer are kept as parts. The first longer value that
                // converts is returned at once, and a failed conversion is logged while the loop
                // moves on.
                if (barcode.value.length <= 12) {
                    parts.add(barcode)
                    continue
                }
                return TextUtils2.convertItf(barcode.value)
            } catch (e: Exception) {
                Logger2.e(e, e.localizedMessage)
            }
        }
        if (parts.size != 3) {
            return null
        }
        // Sorting is by string value; reversing when the last value is short brings it to index 0.
        // Only the first two parts are checked and used after that.
        parts.sortBy { it.value }
        if (parts.last().value.length < 12) {
            parts.reverse()
        }
        val first = parts[0].value
        val second = parts[1].value
        if (!(first.length == 12 && first.startsWith("30") && TextUtils2.hasValidCheckDigit(first)
                    && second.length == 12 && second.startsWith("4"))) {
            return null
        }
        if (second.substring(8, 11) != "000" || !TextUtils2.hasValidCheckDigit(second)) {
            return null
        }
        // The pieces add up to 1 + 5 + 1 + 4 + 2 = 13 digits, so the odd-length weights apply: 3
        // at even indices and 1 at odd ones.
        val code = "0" + first.substring(2, 7) + second.substring(7, 8) + second.substring(1, 5) + second.substring(5, 7)
        // Check digit: alternating weights, starting with 1 for an even number of digits and 3 otherwise
        val evenLength = code.length % 2 == 0
        val evenWeight = if (evenLength) 1 else 3
        val oddWeight = if (evenLength) 3 else 1
        val sum = code.map { it.toString().toInt() }
            .mapIndexed { index, digit -> digit * if (index % 2 == 0) evenWeight else oddWeight }
            .sum()
        // The check digit tops the sum up to the next multiple of ten: a sum of 47 gives 50 - 47 =
        // 3, and a sum of 50 gives 0.
        return code + ((ceil(sum / 10.0) * 10.0).toInt() - sum).toString()
    }

    private fun parseDataMatrix(barcodes: List<BarcodeScanner.DetectedBarcode>): ProcessedBarcode.DataMatrix? {
        val dataMatrix = barcodes.firstOrNull { it.type == BarcodeScanner.DetectedBarcode.Type.DataMatrix } ?: return null
        val value = dataMatrix.value
        // A value shorter than 17 characters gives no result. The 14
        // characters after the first three are taken as the GTIN.
        if (value.length < 17) return null
        // For a 20-character value, the GTIN is the characters at indices 3 through 16.
        val gtin = value.substring(3, 17)
        val serialPattern = Regex("\\|21(\\d+)")
        // Without raw bytes, or without a match, the serial is null; the barcode is still returned
        // and only a warning is logged. The greedy \d+ takes every digit after "|21" up to the
        // next non-digit.
        val serialNumber = dataMatrix.rawBytes?.let { bytes ->
            // Group separators become '|' so the serial number field can be matched
            val text = bytes.joinToString("") { byte ->
                if (byte.toInt() == 29) "|" else byte.toInt().toChar().toString()
            }
            serialPattern.find(text)?.groupValues?.getOrNull(1)
        }
        if (serialNumber == null) {
            Logger2.w("Failed to extract serial number from data matrix barcode")
        }
        return ProcessedBarcode.DataMatrix(gtin, value, serialNumber)
    }

    private suspend fun selectStore(store: Store): ScannerState {
        val result = scanProcessor.selectStore(store)
        return when (result) {
            is Resource.Error -> {
                // A failed selection asks for a retry of the same store. In processBarcodes this
                // state also stops the basket claim.
                ScannerState.SelectStoreRetryDialog(store)
            }
            is Resource.Success -> {
                if (showStoreSelection) {
                    DralaVia.callbacks.onStoreSelected(store)
                }
                // On success the scanner goes to LoadingState; DralaVia.callbacks.onStoreSelected
                // is called only when notifyStoreSelected is set.
                ScannerState.LoadingState
            }
        }
    }

    private suspend fun loadBasket(barcodeValue: String): ScannerState {
        // On success, the basket is read from basketFlow after the claim. The claim-success event
        // is logged only when that value is non-null, but EmptyState is returned either way.
        val result = wrapApiCall(ClaimBasketCoroutine(basketRepository, barcodeValue))
        return when (result) {
            is Resource.Error -> {
                // A missing exception message is logged as an empty string.
                Analytics.logEvent(ShopAction.BasketClaimFailed(result.error.exception.localizedMessage ?: ""), null)
                ScannerState.ErrorDialog(ScanError.UnknownError)
            }
            is Resource.Success -> {
                val basket = basketRepository.basketFlow.value
                if (basket != null) {
                    Analytics.logEvent(ShopAction.BasketClaimSuccess(basket), null)
                }
                ScannerState.EmptyState
            }
        }
    }

    fun reset() {
        // The gate reopens before the pending list is cleared. Clearing emits an empty list, which
        // the filter drops, so the next real batch is processed.
        scanningEnabled = true
        pendingBarcodes.value = listOf()
        _state = State()
    }

    private suspend fun resolveScannedItem(barcode : ProcessedBarcode) {

        val result = productRepository.getProductByBarcode(barcode)
        when (result) {
            is Resource.Error -> {
                // Every lookup failure is shown as NoStoreError, whatever the cause. Navigation
                // happens before the analytics event is logged.
                navigateTo(ScannerState.ErrorDialog(ScanError.NoStoreError))
                Analytics.logEvent(ShopAction.ScanError(barcode, result.error.exception.localizedMessage ?: ""), null)
            }
            is Resource.Success -> {
                // When DralaVia.scanEnabled is set, a toaster is shown instead of the details
                // screen.
                if (DralaVia.scanEnabled) {
                    navigateTo(ScannerState.ProductToaster(result.data, barcode))
                }
                else {
                    navigateTo(ScannerState.ProductDetails(result.data, barcode))
                }
                // The completion event is logged for both the toaster and the details path.
                Analytics.logEvent(ShopAction.ScanComplete(barcode, result.data), null)
            }
        }
    }
}
