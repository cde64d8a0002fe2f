/*
 * Drives the start screen's sign-in flow. logInUser picks one path from the launch arguments and
 * the stored basketId. Each path calls a repository through wrapApiCall and chains
 * onSuccess/onError handlers. Successful paths end in navigateToNextFragment or claimBasket, which
 * emit a Destination through sendEvent. Failures replace the whole state with a non-loading
 * StartViewState that carries a StartError and its cause. launchArgs must be assigned before
 * logInUser runs, since every path reads it.
 */
package app.onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.explore.Session
import app.price.UiEvent
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.util2.isEnabledFlag
import com.hm.dralavia.onboarding.StartFragment
import logging.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository2.ClaimBasketCoroutine
import repository2.CreateAnonymousUserContinuation
import repository2.FetchResult
import repository2.GetUserCoroutine
import repository2.Resource
import repository2.SetUserContinuation
import repository2.TransferDataToUserContinuation
import repository2.VerifyUserContinuation
import repository2.wrapApiCall
import session.SessionHelper

internal class StartViewModel(
    app: Application,
) : BaseViewModel<StartViewModel.Destination>(app) {

    /**
     * Each repository is resolved from repositoryProvider on first access, so none is created
     * until a login path touches it.
     */
    val authRepository by lazy { repositoryProvider.userRepository() }
    private val basketRepository by lazy { repositoryProvider.basketRepository() }
    private val transferState by lazy { repositoryProvider.transferRepository() }
    /**
     * Despite its name, this holds the store repository; navigateToNextFragment uses its
     * hasPersistedStore to choose between onboarding and the other destinations.
     */
    internal val basketCheckUseCase by lazy { repositoryProvider.storeRepository() }
    /**
     * Holds the wishlist repository; it is only used to fetch the wishlist once a persisted store
     * is found.
     */
    private val navigationUseCase by lazy { repositoryProvider.wishlistRepository() }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so it must be
     * set before logInUser is called.
     */
    lateinit var launchArgs: StartFragment.LaunchArgs

    /**
     * A SessionHelper built over the user and basket repositories; navigateToNextFragment calls
     * its finish just before emitting a destination.
     */
    private val analyticsTracker by lazy {
        SessionHelper(authRepository, basketRepository)
    }

    val mutableState: MutableStateFlow<StartViewState> =
        MutableStateFlow(StartViewState())

    val state: StateFlow<StartViewState> = mutableState

    /**
     * Used as a user token: logInUser passes it to handlePersistedLogin as the user id, and
     * shouldTransferBasket looks up the current user with it.
     */
    var basketId: String? = null
    /**
     * Only read by navigateToNextFragment; while it is false, the launch may count as a first-time
     * start.
     */
    var hasLaunched = false

    fun logInUser() {
        // Replaces the whole state, clearing any earlier error, before the coroutine starts.
        mutableState.value = StartViewState(isLoading = true)
        viewModelScope.launch {
            val verificationCode = launchArgs.verificationCode
            val userToken = launchArgs.userToken
            val hasBasketId = basketId
            // The first match wins: a verification code beats a user token, which beats a stored
            // basketId; with none of them an anonymous user is created.
            when {
                verificationCode != null -> verifyUser(verificationCode)
                userToken != null -> transferBasket(userToken)
                hasBasketId != null -> handlePersistedLogin(hasBasketId)
                else -> createAnonymousUser()
            }
        }
    }

    /**
     * Checks to see if a basket needs to be transferred and then transfers it.
     */
    private suspend fun transferBasket(userId: String) {
        if (shouldTransferBasket(userId)) {
            val createBasket = basketRepository.createBasket()
            // The new basket's id is passed only when createBasket returned Resource.Success;
            // otherwise the transfer receives null for it.
            wrapApiCall(TransferDataToUserContinuation(transferState, userId, (createBasket as? Resource.Success)?.data?.id))
                .onSuccess {
                    loginUserFromLaunchArgToken(userId)
                }
                .onError { error ->
                    Logger2.e(error.exception, "Failed to transfer data to user during login")
                    mutableState.value = StartViewState(
                        isLoading = false,
                        startError = StartError(error, StartErrorCause.TransferData)
                    )
                }
        } else loginUserFromLaunchArgToken(userId)
    }


    /**
     * Set the user, claim a basket and navigate to the next fragment.
     */
    private suspend fun handlePersistedLogin(userId: String) {
        wrapApiCall(SetUserContinuation(authRepository, userId))
            .onSuccess {
                AnalyticsTracker.logEvent(AnalyticsEvent.SignInAuto)
                val proposedBasketId = launchArgs.basketId
                if (proposedBasketId != null) {
                    claimBasket(proposedBasketId)
                } else navigateToNextFragment()
            }.onError { error ->
                with(error) {
                    Logger2.e(exception, "Failed to login user from persisted token")
                    // On NotFound the local user and basket are reset and the flow falls back to
                    // creating an anonymous user; any other failure is shown as a LoginUser error.
                    if (this is FetchResult.Failure.NotFound) {
                        logoutUser()
                        createAnonymousUser()
                    } else {
                        mutableState.value = StartViewState(
                            isLoading = false,
                            startError = StartError(this, StartErrorCause.LoginUser)
                        )
                    }
                }
            }
    }

    /**
     * Verifies the user, logs the success and then navigates to the next fragment.
     */
    private suspend fun verifyUser(verificationCode: String) {
        wrapApiCall(VerifyUserContinuation(authRepository, verificationCode))
            .onSuccess {
                // Only the verification and launch-token paths set the analytics user id.
                AnalyticsTracker.setUserId(it.id)
                AnalyticsTracker.logEvent(AnalyticsEvent.SignIn)
                navigateToNextFragment()
            }.onError { error ->
                mutableState.value = StartViewState(
                    isLoading = false,
                    startError = StartError(error, StartErrorCause.VerifyUser)
                )
            }
    }

    /**
     * Claims a basket, logs the basket claim and navigates to the next fragment.
     */
    private suspend fun claimBasket(proposedBasketId: String) {
        wrapApiCall(ClaimBasketCoroutine(basketRepository, proposedBasketId))
            .onSuccess {
                // If the basket flow holds no basket after the claim, no success event is logged,
                // but LOGIN is still sent.
                val basket = basketRepository.basketFlow.value
                basket?.let { Analytics.logEvent(ShopAction.BasketClaimSuccess(it), null) }
                // Unlike the other paths, a successful claim skips navigateToNextFragment and
                // emits LOGIN directly.
                sendEvent(Destination.LOGIN)
            }.onError { error ->
                Analytics.logEvent(ShopAction.BasketClaimFailed(error.exception.localizedMessage.orEmpty()), null)
                mutableState.value = StartViewState(
                    isLoading = false,
                    startError = StartError(error, StartErrorCause.ClaimBasket)
                )
            }

    }

    /**
     * Creates an anonymous user, then claims a basket or navigates to the next fragment.
     */
    suspend fun createAnonymousUser() {
        wrapApiCall(CreateAnonymousUserContinuation(authRepository))
            .onSuccess {
                // Same branch as after a persisted login: a basket id from the launch arguments is
                // claimed, otherwise normal navigation follows.
                val proposedBasketId = launchArgs.basketId
                if (proposedBasketId != null) {
                    claimBasket(proposedBasketId)
                } else navigateToNextFragment()
            }.onError { error ->
                Logger2.e(error.exception, "Failed to create anonymous user")
                mutableState.value = StartViewState(
                    isLoading = false,
                    startError = StartError(error, StartErrorCause.CreateUser)
                )
            }
    }

    /**
     * Logs a user in from the launch argument token and navigates to the next fragment.
     */
    private suspend fun loginUserFromLaunchArgToken(launchArgToken: String) {
        wrapApiCall(SetUserContinuation(authRepository, launchArgToken))
            .onSuccess {
                val sbUserId = it.id
                AnalyticsTracker.setUserId(sbUserId)
                navigateToNextFragment()
            }.onError { error ->
                Logger2.e(error.exception, "Failed to login user from launch arg token")
                mutableState.value = StartViewState(
                    isLoading = false,
                    startError = StartError(error, StartErrorCause.LoginUser)
                )
            }
    }

    /**
     * Resets the user and the basket.
     */
    private suspend fun logoutUser() {
        // The user is cleared before the basket; this runs only after a persisted login fails with
        // NotFound.
        authRepository.resetUser()
        basketRepository.resetBasket()
    }

    /**
     * Navigates to the next fragment, either onboarding, welcome or home.
     */
    suspend fun navigateToNextFragment() {
        val hasPersistedStore = basketCheckUseCase.hasPersistedStore()
        if (hasPersistedStore) {
            // Personal-shopper mode is the user's basket's: it stays on while that basket is
            // transferable.
            Session.isPersonalShopper = (wrapApiCall { basketRepository.api.getBasket(null) } as? Resource.Success)?.data?.isTransferable == true
            // The current basket is then replaced by a new one created with the same transferable
            // flag, so the mode carries over.
            basketRepository.resetBasket()
            basketRepository.createBasket(isTransferable = Session.isPersonalShopper)
            navigationUseCase.fetchWishlist()
        }
        // Example: with a persisted store, hasLaunched false, basketId, userToken and
        // verificationCode all null and the flag disabled, this is true and WELCOME is sent; any
        // one of them set gives HOME.
        val firstTimeLaunchStart = hasLaunched.not()
                && basketId == null
                && launchArgs.userToken == null
                && launchArgs.verificationCode == null
                && !getApplication<Application>().isEnabledFlag()

        analyticsTracker.finish()
        when {
            // A missing persisted store always leads to ONBOARDING, whatever firstTimeLaunchStart
            // is.
            !hasPersistedStore -> sendEvent(Destination.ONBOARDING)
            firstTimeLaunchStart -> sendEvent(Destination.WELCOME)
            else -> sendEvent(Destination.HOME)
        }
    }

    /**
     * True when the current user is unverified and the launch argument token
     * belongs to a different, verified user.
     */
    private suspend fun shouldTransferBasket(launchArgToken: String): Boolean {
        // A null basketId or a failed lookup leaves currentUser null.
        val currentUser = basketId
            ?.let { token ->
                (wrapApiCall(GetUserCoroutine(authRepository, token)) as? Resource.Success)?.data
            }
        val newUser = (wrapApiCall(GetUserCoroutine(authRepository, launchArgToken)) as? Resource.Success)?.data
        // Example: an unverified current user with id A and a verified new user with id B gives
        // true; if either user is null, the isVerified checks fail and login proceeds without a
        // transfer.
        return currentUser?.id != newUser?.id
                && currentUser?.isVerified == false
                && newUser?.isVerified == true
    }

    /**
     * These are the targets passed to sendEvent by the login paths.
     */
    sealed class Destination : UiEvent {
        object LOGIN : Destination()
        object SPLASH : Destination()
        object ONBOARDING : Destination()
        object WELCOME : Destination()
        object HOME : Destination()
    }
}
