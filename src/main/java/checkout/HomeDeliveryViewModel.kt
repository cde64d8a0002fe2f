/*
 * Drives a home-delivery checkout screen by keeping the form, basket and payment summary in one
 * StateFlow of State, and every change goes through updateState. Three flows launched in init
 * watch that state and write derived fields back. Collapsing the form fetches delivery options,
 * and the save and action button states follow validity and loading flags. The basket flow
 * supplies basket id, currency and total, and the first basket starts the delivery-options and
 * payment-preview requests. Delivery-options results go out on deliverySessionIds and their
 * session id is reused by later requests, while failures go out on errors.
 */
package checkout

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.price.Price
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.util2.isValidEmail
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import repository2.Resource
import repository2.fetchDeliveryOptions

class HomeDeliveryViewModel(app: Application) : BaseViewModel<Any>(app) {
    private val deliveryRepository by lazy { repositoryProvider.checkoutRepository() }
    private val basketRepository by lazy { repositoryProvider.basketRepository() }
    private val userRepository by lazy { repositoryProvider.userRepository() }
    private val storeRepository by lazy { repositoryProvider.storeRepository() }

    /**
     * Handles to the in-flight requests, kept so a new request can cancel the previous one and
     * only the latest result reaches the state.
     */
    private var paymentPreviewJob: Job? = null
    private var deliveryOptionsJob: Job? = null

    /**
     * StateFlow ignores writes equal to the current value, which stops the derived flows below
     * from looping when they write back an unchanged state.
     */
    private val _state = MutableStateFlow(State())
    val state = _state

    /**
     * One slot of extra buffer lets tryEmit queue an error for a slow collector without
     * suspending; with no collector the error is not kept.
     */
    private val _errors = MutableSharedFlow<CheckoutError>(extraBufferCapacity = 1)
    val errors = _errors

    /**
     * Replays the latest widget value to each new collector, and with DROP_OLDEST emit never
     * suspends the delivery-options coroutine.
     */
    private val _deliverySessionIds = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val deliverySessionIds = _deliverySessionIds

    /**
     * Setters store trimmed text here, and deliverySessionId stays null until a delivery-options
     * request succeeds.
     */
    data class CheckoutInfo(
        val deliverySessionId: String? = null,
        val name: String = "",
        val email: String = "",
        val address: String = "",
        val postalCode: String = "",
        val city: String = "",
        val phone: String = "",
        val country: String = "",
    )

    /**
     * showActionButton and actionButtonEnabled are recomputed by actionButtonFlow on every state
     * change, so values written to them directly do not last.
     */
    data class PaymentSummaryState(
        val showActionButton: Boolean = true,
        val actionButtonEnabled: Boolean = false,
        val isLoadingTotalPrice: Boolean = false,
        val totalAmount: Price? = null,
    )

    data class State(
        val checkoutInfo: CheckoutInfo = CheckoutInfo(),
        val paymentSummary: PaymentSummaryState = PaymentSummaryState(),
        val currency: String? = null,
        val basketId: String? = null,

        val showEmailInputField: Boolean = true,
        val collapseInputFields: Boolean = false,
        val saveButtonState: SaveButtonState = SaveButtonState.Enabled,
        val saveAsDefaultToggleButtonState: SaveAsDefaultToggleState = SaveAsDefaultToggleState.Unchecked,
        val showDeliveryOptions: Boolean = false,
        val isLoadingDeliveryOptions: Boolean = false,
        val hasSelectedDeliveryOption: Boolean = false,
        val showPaymentButtonSpinner: Boolean = false,
        val shouldUpdateDeliveryOptions: Boolean = false,
        val error: CheckoutError? = null,
    )

    enum class CheckoutError { NoDeliveryOptionAvailable, GenericError }

    enum class SaveButtonState { Enabled, Disabled, Gone }
    enum class SaveAsDefaultToggleState { Unchecked, Checked, Gone }

    private val _spinnerFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val spinnerFlow = _spinnerFlow

    /**
     * distinctUntilChanged makes only flips of collapseInputFields act: true fetches delivery
     * options, false cancels any request and hides them. The initial false also runs the cancel
     * once when collected.
     */
    private val collapseInputsFlow: Flow<Boolean> = state
        .map { it.collapseInputFields }
        .distinctUntilChanged()
        .onEach { collapseInputFields ->
            if (collapseInputFields) updateDeliveryOptions() else cancelDeliveryOptionsUpdate()
        }

    /**
     * Runs on every state emission, not only on collapse flips, so Enabled or Disabled tracks each
     * edit of the form. Example: collapsed gives Gone, open with an empty phone gives Disabled,
     * and open with all fields valid gives Enabled.
     */
    private val saveButtonFlow = state.map { it.collapseInputFields }.onEach { showSaveButton ->
        val saveButtonState = when {
            showSaveButton -> SaveButtonState.Gone
            isCheckoutInfoValid() -> SaveButtonState.Enabled
            else -> SaveButtonState.Disabled
        }

        updateState(state.value.copy(saveButtonState = saveButtonState))
    }

    /**
     * Shown once delivery options are displayed and not loading; enabled only when an option is
     * selected and no total is loading. It copies state.value rather than the emitted snapshot, so
     * a newer write is not rolled back.
     */
    private val actionButtonFlow = state.onEach {
        updateState(
            state.value.copy(
                paymentSummary = state.value.paymentSummary.copy(
                    showActionButton = it.showDeliveryOptions && !it.isLoadingDeliveryOptions,
                    actionButtonEnabled = it.hasSelectedDeliveryOption && !it.paymentSummary.isLoadingTotalPrice,
                )
            )
        )
    }

    init {
        // Blocks until the current store is known
        val store = runBlocking { storeRepository.currentStore.first() }

        collapseInputsFlow.launchIn(viewModelScope)
        saveButtonFlow.launchIn(viewModelScope)
        actionButtonFlow.launchIn(viewModelScope)

        // Read once, so later changes to the user details are not followed; a verified user gets
        // the email field hidden.
        val userDetails = userRepository.userDetailsState.value
        if (userDetails != null) {
            with(userDetails) {
                updateState(
                    state.value.copy(
                        checkoutInfo = CheckoutInfo(
                            name = this.name.orEmpty(),
                            email = this.email.orEmpty(),
                        ),
                        showEmailInputField = !userDetails.isVerified,
                    )
                )
            }
        }

        // Null baskets are skipped. Each basket sets currency, id and the shown total, which is
        // the discount price when present, otherwise the original price.
        basketRepository.basketFlow
            .filterNotNull()
            .onEach {
                // Captured before the write so the requests below run only for the first basket,
                // not for later basket updates.
                val hadBasketId = state.value.basketId != null
                updateState(
                    state.value.copy(
                        currency = it.currency,
                        basketId = it.id,
                        paymentSummary = state.value.paymentSummary.copy(totalAmount = it.discountPrice
                            ?: it.originalPrice)
                    )
                )
                // If the form collapsed before a basket existed, updateDeliveryOptions returned
                // without a basket id, so it is rerun here.
                if (!hadBasketId) {
                    if (state.value.collapseInputFields) updateDeliveryOptions()
                    updatePaymentPreview()
                }
            }
            .launchIn(viewModelScope)

        // A null store leaves country empty, which keeps isCheckoutInfoValid false until
        // setCountry is called.
        if (store != null) updateState(
            state.value.copy(
                checkoutInfo = state.value.checkoutInfo.copy(country = store.countryCode)
            )
        )
        // The form starts collapsed only when the prefilled details already pass validation;
        // otherwise it stays open.
        setCollapseInputFields(isCheckoutInfoValid())

        // Ends without a request while basket or currency is unknown; the basket collector calls
        // it again for the first basket.
        updatePaymentPreview()
    }

    /**
     * True only when every field is non-blank and the email passes isValidEmail; deliverySessionId
     * is not checked. Example: all fields filled but phone "" gives false.
     */
    fun isCheckoutInfoValid() = with(state.value.checkoutInfo) {
        !name.isNullOrBlank() &&
                isValidEmail(email) &&
                !address.isNullOrBlank() &&
                !postalCode.isNullOrBlank() &&
                !city.isNullOrBlank() &&
                !country.isNullOrBlank() &&
                !phone.isNullOrBlank()
    }

    /**
     * Sole writer of _state; the derived flows' writes also go through here.
     */
    private fun updateState(newState: State) {
        _state.value = newState
    }

    /**
     * Each setter trims and maps null to an empty string, e.g. " 12345 " becomes "12345". The
     * change reaches saveButtonFlow, which rechecks validity.
     */
    fun setEmail(email: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(email = email?.trim().orEmpty())))
    }

    fun setName(name: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(name = name?.trim().orEmpty())))
    }

    fun setAddress(address: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(address = address?.trim().orEmpty())))
    }

    fun setPostalCode(postalCode: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(postalCode = postalCode?.trim().orEmpty())))
    }

    fun setCity(city: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(city = city?.trim().orEmpty())))
    }

    fun setCountry(country: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(country = country?.trim().orEmpty())))
    }

    fun setPhone(phone: String?) {
        updateState(state.value.copy(checkoutInfo = state.value.checkoutInfo.copy(phone = phone?.trim().orEmpty())))
    }

    /**
     * Save: the entered details stay in the state and the form collapses, which loads the delivery
     * options for them.
     */
    fun collapseInputFieldsAndPersistData() = setCollapseInputFields(true)

    /**
     * Only writes the flag; the fetch or cancel follows from collapseInputsFlow. Setting the same
     * value again does nothing.
     */
    fun setCollapseInputFields(value: Boolean) {
        updateState(state.value.copy(collapseInputFields = value))
    }

    /**
     * Cancels the request, then resets the flags so options and action button are hidden even if
     * the cancelled request had set loading.
     */
    private fun cancelDeliveryOptionsUpdate() {
        deliveryOptionsJob?.cancel()
        updateState(
            state.value.copy(
                showDeliveryOptions = false,
                isLoadingDeliveryOptions = false,
                hasSelectedDeliveryOption = false
            )
        )
    }

    /**
     * Any earlier request is cancelled first so a result for older form data cannot arrive after a
     * newer one.
     */
    fun updateDeliveryOptions() {
        cancelDeliveryOptionsUpdate()

        deliveryOptionsJob = viewModelScope.launch {
            // Without a basket nothing is requested and loading is not set; the basket collector
            // retries for the first basket.
            val basketId = state.value.basketId ?: return@launch
            updateState(state.value.copy(isLoadingDeliveryOptions = true))

            // Form values are read when the coroutine runs; deliverySessionId falls back to an
            // empty string until one is stored.
            when (val response = deliveryRepository.fetchDeliveryOptions(
                basketId = basketId,
                deliverySessionId = state.value.checkoutInfo.deliverySessionId.orEmpty(),
                email = state.value.checkoutInfo.email,
                phone = state.value.checkoutInfo.phone,
                name = state.value.checkoutInfo.name,
                addressLine1 = state.value.checkoutInfo.address,
                postalCode = state.value.checkoutInfo.postalCode,
                city = state.value.checkoutInfo.city,
                country = state.value.checkoutInfo.country
            )) {
                is Resource.Error -> {
                    // tryEmit never suspends and drops the error when the buffer is full; loading
                    // is cleared either way.
                    _errors.tryEmit(CheckoutError.GenericError)
                    updateState(state.value.copy(isLoadingDeliveryOptions = false))
                }
                is Resource.Success -> {
                    with(response.data) {
                        // The widget reaches the UI through the replaying flow, and the returned
                        // session id is stored so later delivery-options and payment-preview
                        // requests send it.
                        _deliverySessionIds.emit(widget)
                        updateState(
                            state.value.copy(
                                checkoutInfo = state.value.checkoutInfo.copy(deliverySessionId = delivery.sessionId)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancels any running preview; the resulting total replaces the basket-derived total.
     */
    fun updatePaymentPreview() {
        paymentPreviewJob?.cancel()

        paymentPreviewJob = viewModelScope.launch {
            // Both are needed because the returned amount is paired with this currency; either
            // missing ends the call without touching state.
            val basketId = state.value.basketId ?: return@launch
            val currency = state.value.currency ?: return@launch
            updateState(
                state.value.copy(
                    paymentSummary = state.value.paymentSummary.copy(
                        isLoadingTotalPrice = true
                    )
                )
            )

            // Only session id, basket id, name and email are sent, so address fields do not affect
            // this request.
            when (val response = deliveryRepository.getPaymentPreview(
                deliverySessionId = state.value.checkoutInfo.deliverySessionId.orEmpty(),
                basketId = basketId,
                name = state.value.checkoutInfo.name,
                email = state.value.checkoutInfo.email,
            )) {
                is Resource.Error -> {
                    // On error the previous total stays and only loading is cleared, which lets
                    // actionButtonFlow re-enable the button if an option is selected.
                    _errors.tryEmit(CheckoutError.GenericError)
                    updateState(
                        state.value.copy(
                            paymentSummary = state.value.paymentSummary.copy(
                                isLoadingTotalPrice = false
                            )
                        )
                    )
                }

                is Resource.Success -> updateState(
                    state.value.copy(
                        paymentSummary = state.value.paymentSummary.copy(
                            isLoadingTotalPrice = false,
                            totalAmount = Price(response.data.totalAmount, currency)
                        )
                    )
                )
            }
        }
    }
}
