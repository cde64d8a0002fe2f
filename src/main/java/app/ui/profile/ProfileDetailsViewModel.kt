/*
 * Backs the profile editing screen by tracking whether saving is allowed and applying edits to the
 * user and, when the personal-shopper mode changes, to the basket. updateProfileDetails recomputes
 * the save flag on each input change. updateUserDetails, driven by StudentStatusUpdateCoroutine,
 * first updates the user, then swaps the basket for one with the new transferable flag. The mode
 * is compared against the shared Session.isPersonalShopper, which is written only after a basket
 * swap succeeds, and failures are emitted as FailureEffect.
 */
package app.ui.profile

import android.app.Application
import app.explore.Session
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.UserDetails
import logging.Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import repository2.BasketRepository
import repository2.FetchResult
import repository2.Resource
import repository2.UserRepository
import repository2.deleteBasket
import we.StudentStatusChecker

internal class ProfileDetailsViewModel(app: Application) : BaseViewModel<ProfileEffect>(app) {

    /**
     * Public so StudentStatusUpdateCoroutine can request student verification; although lazy, it
     * is created during construction because the initializer of initialUserDetailsFlow reads it.
     */
    val userRepository: UserRepository by lazy { repositoryProvider.userRepository() }
    private val basketRepository: BasketRepository by lazy { repositoryProvider.basketRepository() }
    private val studentStatusChecker by lazy { StudentStatusChecker(userRepository, basketRepository) }

    private val stateFlow = MutableStateFlow(ProfileDetailsState())
    val state: MutableStateFlow<ProfileDetailsState> = stateFlow
    /**
     * Snapshot of the user details taken while the view model is built; nothing in this class
     * writes it after construction.
     */
    private val initialUserDetailsFlow = MutableStateFlow(userRepository.userDetailsState.value)
    val initialUserDetails: MutableStateFlow<UserDetails?> = initialUserDetailsFlow

    init {
        userRepository.userDetailsState.value?.let {
            initialUserDetails.value = it
        }
    }

    suspend fun updateUserDetails(name: String, isStudent: Boolean, isTransferable: Boolean) {
        val result = userRepository.updateUser(name = name, isStudent = isStudent)

        when (result) {
            is Resource.Success -> {
                // When the mode is unchanged, the redeem state is reset and saving is disabled,
                // and the early return below skips any basket work.
                if (!isTransferable(isTransferable)) {
                    basketRepository.resetRedeem()
                    stateFlow.value = stateFlow.value.copy(enableSaveButton = false)
                }
            }

            is Resource.Error -> {
                Logger2.e(result.error.exception, "Failed to update user details")
                sendEvent(FailureEffect)
            }

            null -> {}
        }

        // Everything after this runs only when the requested mode differs from the session,
        // whatever the user update returned.
        if (!isTransferable(isTransferable)) return
        val basketUpdateResult = setIsTransferable(isTransferable)
        when (basketUpdateResult) {
            is Resource.Success -> {
                // The basket is the mode's now: personal-shopper mode while it is transferable.
                Session.isPersonalShopper = isTransferable
                stateFlow.value = stateFlow.value.copy(isLoading = false, enableSaveButton = false)
            }

            is Resource.Error -> {
                Logger2.e(basketUpdateResult.error.exception, "Failed to update user details")
                sendEvent(FailureEffect)
            }
        }
        // Reached after both basket success and basket failure, but never when the mode was
        // unchanged.
        studentStatusChecker.check()
    }

    /**
     * Replaces the basket by deleting the given one and then creating a fresh basket carrying the
     * requested transferable flag; any deletion error other than NotFound is returned as is, and
     * no basket is created.
     */
    private suspend fun deleteCurrentBasket(basketId: String, isTransferable: Boolean): Resource<Basket> {
        return when (val result = basketRepository.deleteBasket(basketId = basketId)) {
            is Resource.Success -> basketRepository.createBasket(isTransferable = isTransferable)

            is Resource.Error -> {
                val error = result.error
                // this failure of the deletion still goes on to create the new basket
                if (error is FetchResult.Failure.NotFound) {
                    basketRepository.createBasket(isTransferable = isTransferable)
                } else {
                    Resource.Error(error)
                }
            }
        }
    }

    private suspend fun setIsTransferable(isTransferable: Boolean): Resource<Basket> {
        // With no current basket or id there is nothing to replace, so a generic error is
        // returned, which updateUserDetails reports as FailureEffect.
        val result = basketRepository.basketFlow.value?.id?.let {
            deleteCurrentBasket(it, isTransferable)
        } ?: Resource.Error(FetchResult.Failure.Generic(Exception()))
        return result
    }

    /**
     * True when the argument differs from Session.isPersonalShopper. For example, argument true with
     * Session.isPersonalShopper false gives true.
     */
    fun isTransferable(isTransferable: Boolean) = isTransferable != Session.isPersonalShopper


    fun updateProfileDetails(name: String, isStudent: Boolean, isTransferable: Boolean) {
        var enableSaveBtn = false
        // The input is compared as given against the trimmed stored name, so a stored "Ann " and
        // an input "Ann" count as unchanged; an empty input never counts as a change.
        val isNameChanged = name.isNotEmpty() && name != userRepository.userDetailsState.value?.name?.trim()
        if (isNameChanged
            || hasStudentStatusChanged(isStudent)
            || isTransferable(isTransferable)
        )
            enableSaveBtn = true
        stateFlow.value = stateFlow.value.copy(enableSaveButton = enableSaveBtn)
    }

    /**
     * With no user details loaded, the comparison is against null, so either argument reports a
     * change and enables saving.
     */
    fun hasStudentStatusChanged(isStudent: Boolean) = isStudent != userRepository.userDetailsState.value?.isStudent

}
