/*
 * Verifies that the user is at the selected store, either from a location-based closest-store
 * lookup or from a scanned store id, and publishes progress as a State flow. Both paths set
 * Loading, Verified or Failure on the shared state. When the found store differs from the current
 * one, they go through handleStoreChange, which either emits an event or starts a basket transfer.
 * Dialog-dismiss handlers call selectStoreAndSetVerified, and on error emit a ShowAction that
 * repeats the same call. The init block keeps storeAddress in step with the repository's current
 * store.
 */
package app.checkout

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.explore.Session
import app.price.UiEvent
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.usecase.store.SelectStoreUseCase
import app.util.collectWith
import app.util.getValue
import app.util.setValue
import geofence.StoreVerifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository2.BasketRepository
import repository2.Resource
import repository2.Store
import repository2.StoreRepository

@SuppressLint("MissingPermission")
class CheckoutLocationViewModel(app: Application) : BaseViewModel<CheckoutLocationViewModel.Event>(app) {
    internal val app = app

    /**
     * Created on first use, which happens at construction because the init block collects
     * currentStore.
     */
    internal val locationRepository: StoreRepository by lazy { repositoryProvider.storeRepository() }

    /**
     * Read from Session on every access rather than cached, so markStoreVerified always reaches
     * the current Session value.
     */
    internal val checkoutSession: StoreVerifier
        get() = Session.analyticsSink

    private val storeService: BasketRepository by lazy { repositoryProvider.basketRepository() }

    /**
     * Built lazily from both repositories, so the basket repository is first requested on the
     * first store selection.
     */
    private val verifier by lazy { SelectStoreUseCase(locationRepository, storeService) }

    fun isSelfCheckoutAvailable() = Session.isSelfCheckoutReleased

    sealed class Event : UiEvent {
        object Refresh : Event()
        class StoreChanged(val store: Store) : Event()
        class ScannerResult(val store: Store) : Event()
        object TransferDismissed : Event()
        object NotAvailableDismissed : Event()
        object Retry : Event()

        // Carries a follow-up action to be run by the observer
        class ShowAction(val action: () -> Unit) : Event()
    }

    data class State(
        val verificationState: VerificationState = VerificationState.NotVerified,
        val storeAddress: String? = null,
    )

    private val mutableStateFlow = MutableStateFlow(State())

    /**
     * Exposes the same instance as mutableStateFlow, so readers see every write made through
     * _state.
     */
    val stateFlow = mutableStateFlow

    /**
     * Reads and writes are delegated to stateFlow through the app.util getValue/setValue
     * operators; the internal setter lets ScannerResultHandler update the state.
     */
    var _state by stateFlow
        internal set

    init {
        // Keep the displayed store address in sync with the current store
        collectWith(locationRepository.currentStore) { store ->
            if (store != null) {
                // A null store leaves the previous address in place; a store named Central in
                // region North shows as "Central, North".
                _state = _state.copy(
                    storeAddress = "${store.name}, ${store.region}",
                )
            }
        }
    }

    enum class VerificationState {
        Loading,
        NotVerified,
        Verified,
        Failure,
    }

    fun onLocationPermissionGranted() {
        // Runs on the main thread; only the closest-store lookup runs on Dispatchers.IO.
        viewModelScope.launch {
            _state = _state.copy(
                verificationState = VerificationState.Loading,
            )
            // Only the lookup leaves the main thread; a null result means no store was found and
            // ends in Failure.
            val detectedStore = withContext(Dispatchers.IO) { checkoutSession.evaluator.findClosestStore() }
            // Takes the current value of the flow once, so a later store change does not rerun
            // this comparison.
            val currentStore = locationRepository.currentStore.first()
            if (detectedStore == null) {
                _state = _state.copy(
                    verificationState = VerificationState.Failure,
                )
            } else if (detectedStore == currentStore) {
                // Set store as verified
                checkoutSession.markStoreVerified(detectedStore)
                _state = _state.copy(
                    verificationState = VerificationState.Verified,
                )
            } else {
                // The state stays Loading here; handleStoreChange only emits events or starts a
                // transfer.
                handleStoreChange(currentStore, detectedStore)
            }
        }
    }

    /**
     * The store id the location scanner handed back: checked against the selected store.
     */
    fun onQrCodeScanned(storeId: String) {
        // Runs in viewModelScope, so the lookup is cancelled together with the view model.
        viewModelScope.launch { ScannerResultHandler(this@CheckoutLocationViewModel, storeId).handle() }
    }

    /**
     * The settings dialog's other option: the store's QR code instead of the location.
     */
    fun showConfirmationText() = sendEvent(Event.Refresh)

    fun onSelfCheckoutNotAvailableDialogDismissed(store: Store) {
        viewModelScope.launch {
            // On failure, the ShowAction carries a closure that reruns this same method, so the
            // observer can offer a retry that repeats selection and verification.
            selectStoreAndSetVerified(
                store,
                onSuccess = { sendEvent(Event.NotAvailableDismissed) },
                onFailure = { sendEvent(Event.ShowAction { onSelfCheckoutNotAvailableDialogDismissed(store) }) },
            )
        }
    }

    fun onTransferToStoreInAnotherCountryDialogDismissed(store: Store) {
        viewModelScope.launch {
            selectStoreAndSetVerified(
                store,
                onSuccess = { sendEvent(Event.TransferDismissed) },
                onFailure = { sendEvent(Event.ShowAction { onTransferToStoreInAnotherCountryDialogDismissed(store) }) },
            )
        }
    }

    internal suspend fun selectStoreAndSetVerified(
        store: Store,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        _state = _state.copy(
            verificationState = VerificationState.Loading,
        )
        // Any result that is neither Success nor Error leaves the state at Loading and calls
        // neither callback.
        val selectResult = verifier.selectStore(store)
        if (selectResult is Resource.Success) {
            // The store is marked verified before the state changes, so observers reacting to
            // Verified already see the verified store.
            checkoutSession.markStoreVerified(store)
            _state = _state.copy(
                verificationState = VerificationState.Verified,
            )
            onSuccess()
        } else if (selectResult is Resource.Error) {
            _state = _state.copy(
                verificationState = VerificationState.Failure,
            )
            onFailure()
        }
    }

    /**
     * Decides the follow-up of a store change from the currently selected store and the detected one:
     * + a country mismatch sends a store changed event
     * + a detected store without the flag sends a scanner result event
     * + otherwise the basket is transferred to the detected store
     */
    internal fun handleStoreChange(currentStore: Store?, detectedStore: Store) {
        // Branch order matters: a different country wins over the payment flag. A null current
        // store has a null country code, which differs from any non-null detected code.
        when {
            // Mismatch in country
            currentStore?.countryCode != detectedStore.countryCode -> {
                sendEvent(Event.StoreChanged(detectedStore))
            }

            !detectedStore.hasActiveAdyenPayment -> {
                sendEvent((Event.ScannerResult(detectedStore)))
            }

            else -> {
                viewModelScope.launch {
                    // The transfer is skipped when there is no current store, which is only
                    // reachable when both country codes are null.
                    TransferBasketCoroutine(this@CheckoutLocationViewModel, detectedStore, currentStore ?: return@launch).transfer()
                }
            }
        }
    }
}
