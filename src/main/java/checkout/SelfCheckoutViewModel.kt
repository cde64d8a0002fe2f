/*
 * Holds a self-checkout page's state in one MutableStateFlow. The init block fills it from the
 * basket flow and the stored user details, and the name/email setters, bag buttons and
 * payment-preview requests change it afterwards. Two derived flows, launched in init, write the
 * action-button and bag-button flags back into that same state, so one state change can cause a
 * second write. A feature flag chooses the bag path: a SetBagQuantity command when shopping bags
 * are on, or the basket repository through LegacyViewModel when they are off. Failures go out on
 * errorFlow as GenericError, and processAction hands the entered details to the page as an event.
 */
package checkout

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutLocationViewModel.VerificationState
import app.explore.Session
import app.util.collectWith
import app.helpers.BasketMapper
import app.price.Price
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.shopping.PaymentPreview
import app.util2.isValidEmail
import app.util2.toRecordOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository2.BasketRepository
import repository2.CheckoutRepository
import repository2.Resource
import repository2.UserRepository
import java.math.BigDecimal

class SelfCheckoutViewModel(app: Application) :
    BaseViewModel<Any>(app) {

    /**
     * One snapshot of the page, always replaced through copy. The defaults start with an empty
     * NamedShoppingBags at quantity zero, the add button on and the remove button off.
     */
    data class State(
        val paymentSummary: PaymentSummaryState = PaymentSummaryState(),
        val checkoutInfo: CheckoutInfo = CheckoutInfo(),
        val basketId: String? = null,
        val currency: String? = null,
        val shoppingBags: ShoppingBags = NamedShoppingBags(null, 0, null),
        val collapseInputFields: Boolean = false,
        val detailsCardIsEditable: Boolean = true,
        val removeBagButtonEnabled: Boolean = false,
        val addBagButtonEnabled: Boolean = true,
        val showPaymentButtonSpinner: Boolean = false,
    )

    /**
     * isLoadingTotalPrice is true while a bag or preview request runs. actionButtonEnabled is
     * written only by actionButtonFlow.
     */
    data class PaymentSummaryState(
        val actionButtonEnabled: Boolean = false,
        val isLoadingTotalPrice: Boolean = false,
        val totalAmount: Price? = null,
    )

    /**
     * Empty until the user details or setName/setEmail fill it. canProceed checks these values.
     */
    data class CheckoutInfo(
        val name: String = "",
        val email: String = ""
    )

    /**
     * Its single value is emitted on every Resource.Error from the bag and preview requests.
     */
    enum class CheckoutError {
        GenericError,
    }

    private val basketRepository: BasketRepository by lazy { repositoryProvider.basketRepository() }

    private val checkoutRepository: CheckoutRepository by lazy { repositoryProvider.checkoutRepository() }

    /**
     * The two subclasses fill quantity, cost and subtotal in different ways.
     */
    sealed class ShoppingBags(
        val quantity: Int,
        val cost: Price?,
        val subtotal: Price?
    )

    inner class LegacyViewModel {
        fun putShoppingBags(shoppingBagQuantity: Int) {

            // Both bag buttons are switched off and the total marked as loading before the request
            // starts. bagButtonFlow keeps both off until isLoadingTotalPrice turns false again.
            state.value = state.value.copy(
                paymentSummary = state.value.paymentSummary.copy(isLoadingTotalPrice = true),
                removeBagButtonEnabled = false,
                addBagButtonEnabled = false,
            )

            viewModelScope.launch {
                when (val response = basketRepository.putShoppingBags(shoppingBagQuantity)) {
                    is Resource.Success -> {
                        val basket = response.data
                        // A null bag quantity becomes 0. The subtotal comes from BasketMapper
                        // using the basket's own bag quantity and cost.
                        val mapped = ShoppingBagsSummary(
                            quantity = basket.shoppingBagQuantity ?: 0,
                            cost = basket.shoppingBagCost,
                            subtotal = BasketMapper.calculateSubtotal(
                                basket.shoppingBagQuantity,
                                basket.shoppingBagCost
                            )
                        )
                        // The total uses the discount price when there is one and falls back to
                        // the original price.
                        state.value = state.value.copy(
                            paymentSummary = state.value.paymentSummary.copy(
                                isLoadingTotalPrice = false,
                                totalAmount = basket.discountPrice ?: basket.originalPrice,
                            ),
                            shoppingBags = mapped,
                        )
                    }

                    is Resource.Error -> {
                        // tryEmit never suspends. With no collector, or with the one-slot buffer
                        // already full, this error is dropped.
                        errorChannel.tryEmit(CheckoutError.GenericError)

                        state.value = state.value.copy(
                            paymentSummary = state.value.paymentSummary.copy(isLoadingTotalPrice = false),
                        )
                    }
                }
            }
        }
    }

    /**
     * cost is the unit price times the quantity and subtotal is the unit price itself. For
     * example, a unit price of 2 and a quantity of 3 give a cost of 6 and a subtotal of 2. With no
     * unit price, both are null.
     */
    class NamedShoppingBags(
        val basketId: String? = null,
        quantity: Int = 0,
        unitPrice: Price? = null
    ) : ShoppingBags(
        quantity = quantity,
        cost = unitPrice?.let { Price(it.amount.multiply(quantity.toBigDecimal()), it.currency) },
        subtotal = unitPrice
    )

    /**
     * Keeps the three values exactly as given. It is used when the basket reports its bags itself.
     */
    class ShoppingBagsSummary(
        quantity: Int,
        cost: Price?,
        subtotal: Price?
    ) : ShoppingBags(
        quantity = quantity,
        cost = cost,
        subtotal = subtotal
    )

    private val userRepository: UserRepository by lazy { repositoryProvider.userRepository() }

    /**
     * Read once when the view model is built. Every later branch on this flag uses this value.
     */
    private val shoppingBagsEnabled =
        Session.state.featureFlags.shoppingBagsEnabled

    val legacyViewModel = LegacyViewModel()

    /**
     * Fixed at construction. Missing user details count as not verified, and a verified user skips
     * the name and e-mail checks and setters.
     */
    val userVerified: Boolean = userRepository.userDetailsState.value?.isVerified ?: false

    /**
     * The amount of the bag unit price that init gives NamedShoppingBags.
     */
    internal val unitPriceFactor = BigDecimal(2)
    /**
     * bagButtonFlow turns the add button off once the quantity reaches this value.
     */
    private val maxBagQuantity = 99

    /**
     * Public and writable. state below is the same object, not a copy.
     */
    val stateFlow = MutableStateFlow(State())

    private val state = stateFlow

    /**
     * One extra buffer slot lets tryEmit succeed without suspending while a collector is still
     * busy.
     */
    private val errorChannel = MutableSharedFlow<CheckoutError>(extraBufferCapacity = 1)
    val errorFlow = errorChannel

    private val requiresVerification: Boolean = Session.state.featureFlags.locationVerification
    /**
     * Public and replaceable. actionButtonFlow only follows the flow that was assigned at
     * construction.
     */
    var verificationStatus = MutableStateFlow<VerificationState?>(null)

    /**
     * The button is enabled when no total is loading, canProceed holds, and verification is either
     * not required or Verified. For example, with verification required and the status still null,
     * the result is false. Writing the result back changes the state and re-runs combine, and
     * distinctUntilChanged stops that loop.
     */
    val actionButtonFlow: Flow<Boolean> = state.combine(verificationStatus) { state, _ ->
        return@combine !state.paymentSummary.isLoadingTotalPrice && canProceed() && !(requiresVerification && verificationStatus.value != VerificationState.Verified)
    }.distinctUntilChanged().onEach { newVal ->
        state.value = getState().let { it.copy(paymentSummary = it.paymentSummary.copy(actionButtonEnabled = newVal)) }
    }
    /**
     * Fires only when the loading flag or the quantity changes, then reads the current state
     * again. At quantity 0 remove is off, at 99 add is off, and while loading both are off. Its
     * own write leaves the pair unchanged, so it does not feed itself.
     */
    val bagButtonFlow: Flow<Pair<Boolean, Int>> = state.map { Pair(it.paymentSummary.isLoadingTotalPrice, it.shoppingBags.quantity) }.distinctUntilChanged().onEach {
        getState().let { currentState ->
            updateState(currentState.copy(
                removeBagButtonEnabled = !getState().paymentSummary.isLoadingTotalPrice && getState().shoppingBags.quantity > 0,
                addBagButtonEnabled = !getState().paymentSummary.isLoadingTotalPrice && getState().shoppingBags.quantity < maxBagQuantity
            ))
        }
    }

    /**
     * Marks the total as loading, then requests a preview with an empty delivery session, the bag
     * record and the entered name and e-mail. On success the total is built from the preview
     * amount and the currency argument. The response is returned for the caller.
     */
    suspend fun submitPayment(paymentMethodId: String, currency: String): Resource<PaymentPreview> {
        state.value = state.value.let { it.copy(paymentSummary = it.paymentSummary.copy(isLoadingTotalPrice = true)) }

        // Gives a one-element list only for NamedShoppingBags whose record is not null. A
        // ShoppingBagsSummary always sends an empty list.
        val shoppingBags = state.value.shoppingBags.let { it as? NamedShoppingBags }?.toRecordOrNull()?.let { listOf(it) } ?: emptyList()

        val checkoutInfo = state.value.checkoutInfo

        val response = checkoutRepository.getPaymentPreview(paymentMethodId, deliverySessionId = "", shoppingBags = shoppingBags, name = checkoutInfo.name, email = checkoutInfo.email)
        when (response) {
            is Resource.Success -> {
                val paymentPreview = response.data
                state.value = state.value.let {
                    it.copy(
                        paymentSummary = it.paymentSummary.copy(
                            isLoadingTotalPrice = false,
                            totalAmount = Price(paymentPreview.totalAmount, currency)
                        )
                    )
                }
            }

            is Resource.Error -> {
                errorChannel.tryEmit(CheckoutError.GenericError)

                state.value = state.value.let {
                    it.copy(
                        paymentSummary = it.paymentSummary.copy(isLoadingTotalPrice = false)
                    )
                }
            }
        }
        return response
    }

    init {

        // The derived flows start first, so they see the state writes made later in init.
        actionButtonFlow.launchIn(viewModelScope)
        bagButtonFlow.launchIn(viewModelScope)

        collectWith(basketRepository.basketFlow.filterNotNull()) { basket ->
            if (shoppingBagsEnabled) {
                // Every non-null basket replaces the bags with a fresh NamedShoppingBags whose
                // quantity is the default 0 and whose basketId is null.
                state.value = state.value.let {
                    it.copy(
                        paymentSummary = state.value.paymentSummary.copy(
                            totalAmount = basket.discountPrice ?: basket.originalPrice
                        ),
                        basketId = basket.id,
                        currency = basket.currency,
                        shoppingBags = NamedShoppingBags(
                            unitPrice = Price(unitPriceFactor, basket.currency)
                        )
                    )
                }
            } else {
                // The legacy branch takes the bag fields from the basket, as putShoppingBags does.
                updateState(
                    getState().copy(
                        paymentSummary = getState().paymentSummary.copy(
                            totalAmount = basket.discountPrice ?: basket.originalPrice
                        ),
                        basketId = basket.id,
                        currency = basket.currency,
                        shoppingBags = ShoppingBagsSummary(
                            quantity = basket.shoppingBagQuantity ?: 0,
                            cost = basket.shoppingBagCost,
                            subtotal = BasketMapper.calculateSubtotal(
                                basket.shoppingBagQuantity,
                                basket.shoppingBagCost
                            )
                        )
                    )
                )
            }
        }

        // The user details are read once. A verified user gets a details card that cannot be
        // edited.
        userRepository.userDetailsState.value?.let { userDetails ->
            state.value = state.value.let {
                it.copy(
                    checkoutInfo = CheckoutInfo(
                        name = userDetails.name.orEmpty(),
                        email = userDetails.email.orEmpty(),
                    ),
                    detailsCardIsEditable = !userDetails.isVerified
                )
            }
        }

        // Folds the input fields away when the details already pass canProceed.
        setPaymentSpinner(canProceed())

        if (shoppingBagsEnabled)
            // Waits for the first non-null basket only and requests one preview with its id and
            // currency.
            viewModelScope.launch {
                basketRepository.basketFlow.filterNotNull().first().let { basket ->
                    submitPayment(basket.id, basket.currency)
                }
            }
    }

    /**
     * The read-modify-write calls around this are not atomic, because each reads getState and then
     * writes the whole State.
     */
    internal fun updateState(newState: State) {
        state.value = newState
    }

    internal fun getState(): State {
        return state.value
    }

    /**
     * The payment preview in the background, for the basket and currency given, else the page's own.
     */
    fun updatePaymentPreviewAsync(basketId: String?, currency: String?) = viewModelScope.launch {
        // When an argument and its state fallback are both null, the launched job returns without
        // calling submitPayment.
        submitPayment(basketId ?: getState().basketId ?: return@launch, currency ?: getState().currency ?: return@launch)
    }

    /**
     * One bag more or less: as the bag product in the payment preview where the feature is on, else
     * as the basket's own bag count.
     */
    fun addBag() = setBags(getState().shoppingBags.quantity + 1)

    /**
     * The quantity passes through without a lower bound. The remove-button flag from bagButtonFlow
     * is what stops calls at zero.
     */
    fun removeBag() = setBags(getState().shoppingBags.quantity - 1)

    /**
     * The path is chosen by the shopping-bags flag that was read at construction.
     */
    private fun setBags(quantity: Int) {
        if (shoppingBagsEnabled) {
            viewModelScope.launch { SetBagQuantity(this@SelfCheckoutViewModel, quantity)() }
        } else {
            legacyViewModel.putShoppingBags(quantity)
        }
    }

    /**
     * A verified user can always proceed. Anyone else needs a name that is not blank and an e-mail
     * accepted by isValidEmail, so a name of only spaces gives false.
     */
    fun canProceed(): Boolean {
        return if (userVerified) {
            true
        } else {
            with(state.value.checkoutInfo) {
                !name.isBlank() && isValidEmail(email)
            }
        }
    }

    /**
     * Ignored for verified users. The input is trimmed, and null is stored as an empty string.
     */
    fun setEmail(newEmail: String?) {
        if (!userVerified) {
            updateState(
                getState().let {
                    it.copy(
                        checkoutInfo = it.checkoutInfo.copy(
                            email = newEmail?.trim().orEmpty()
                        )
                    )
                }
            )
        }
    }

    /**
     * Ignored for verified users. The input is trimmed, and null is stored as an empty string.
     */
    fun setName(newName: String?) {
        if (!userVerified) {
            updateState(
                getState().let {
                    it.copy(
                        checkoutInfo = it.checkoutInfo.copy(
                            name = newName?.trim().orEmpty()
                        )
                    )
                }
            )
        }
    }

    /**
     * Starts the payment with the page's details: the payment button spins, and the details go as
     * an event to the page, which asks the checkout view model for the payment methods
     * (PaymentButtonDoneAction stops the spinner when they are in).
     */
    fun processAction() {
        updateState(getState().copy(showPaymentButtonSpinner = true))
        sendEvent(
            with(getState()) {
                // Fully qualified, because the nested CheckoutInfo of this class would otherwise
                // shadow the package-level one.
                checkout.CheckoutInfo(
                    shoppingBags = (shoppingBags as? NamedShoppingBags)?.toRecordOrNull(),
                    totalAmount = paymentSummary.totalAmount,
                    basketId = basketId,
                    currency = currency,
                    name = checkoutInfo.name,
                    email = checkoutInfo.email,
                )
            }
        )
    }

    /**
     * A guest's name and e-mail are checked first: invalid ones keep the input fields open and start
     * nothing; valid ones fold into the details card and the payment starts.
     */
    fun startCheckoutVerification() {
        // Called before the check so that invalid details leave the fields open and valid ones
        // fold them away.
        setPaymentSpinner(canProceed())
        if (canProceed()) processAction()
    }

    /**
     * Despite its name, this sets only collapseInputFields. showPaymentButtonSpinner is untouched.
     */
    fun setPaymentSpinner(collapse: Boolean) =
        updateState(
            getState().copy(
                collapseInputFields = collapse
            )
        )
}
