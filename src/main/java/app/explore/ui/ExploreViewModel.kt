/*
 * Holds the explore content and the welcome-message state as two StateFlows, each fed by its own
 * source. Every store from the store session clears the loaded explore data and cancels any
 * running load. For a non-null store, it then replays that store on storeEvents and starts
 * loadExplore in viewModelScope. Geofence store transitions from the optional tracker show or hide
 * the welcome message through ExploreEventHandler. Each update copies the current value, so fields
 * a writer does not set are kept.
 */
package app.explore.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.slapi.model.SlapiExploreSection
import app.shopping.Wishlist
import repository2.Store
import geofence.GeofenceEvent
import java.util.LinkedHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.explore.Session
import repository2.WishlistRepository
import app.util.collectWith

class ExploreViewModel(app: Application) : BaseViewModel<Any>(app) {

    /**
     * Declared before sessionState because getSession reads this delegate during construction;
     * declared after it, the delegate would not yet be set.
     */
    val lazySessionInfo by lazy { repositoryProvider.wishlistRepository() }

    val sessionState: StateFlow<Wishlist?> = getSession().wishlist
    val lazyStoreSession by lazy { repositoryProvider.storeRepository() }
    val lazyStoreSource = lazy { repositoryProvider.exploreRepository() }

    var pendingRefresh = true

    private var loadJob: Job? = null

    val exploreState = MutableStateFlow(ExploreState())
    val exploreStateFlow: StateFlow<ExploreState> = exploreState

    val paginationState = MutableStateFlow(WelcomeMessageState())
    val paginationStateFlow: StateFlow<WelcomeMessageState> = paginationState

    /** Replays the latest non-null store emitted by the store session */
    val storeEvents =
        MutableSharedFlow<Store>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val storeEventsFlow: SharedFlow<Store> = storeEvents

    var sectionIndexes: MutableMap<String, Int> = LinkedHashMap<String, Int>()
    var expandedSections: MutableMap<String, Boolean> = LinkedHashMap<String, Boolean>()

    init {
        // Reading lazyStoreSession here creates the store repository at construction. Each
        // emission resets explore, hasPagedItems and error but leaves isLoading unchanged.
        collectWith(lazyStoreSession.currentStore) { store ->
            exploreState.tryEmit(
                exploreState.value.copy(
                    explore = null,
                    hasPagedItems = false,
                    error = null
                )
            )
            pendingRefresh = true
            // Cancelling first means only the newest store's load keeps running; a null store
            // leaves the state cleared with no load.
            loadJob?.cancel()

            if (store != null) {
                storeEvents.tryEmit(store)
                loadJob = viewModelScope.launch { loadExplore() }
            }

            // Runs on every emission, including a null store, and hides the welcome message and
            // marks it closed.
            if (Session.config.explore.hideWelcomeMessage && !Session.analyticsSink.isEnabled()) {
                markPageLoading()
            }
        }

        // Shows or hides the welcome message on geofence store transitions
        val tracker = Session.tracker
        if (tracker != null) {
            viewModelScope.launch {
                val flow = tracker.events()
                collectWith(flow, ExploreEventHandler(this@ExploreViewModel)::invoke)
            }
        }
    }

    class ExploreEventHandler(val exploreViewModel: ExploreViewModel) :
            Function1<GeofenceEvent, Unit> {
        override fun invoke(event: GeofenceEvent) {
            when (event) {
                is GeofenceEvent.StoreTransition.EnterTransition -> {
                    // Shows the message for a different store, or again for the same store unless
                    // it was closed. Example: store A with hasBeenClosed true; entering A changes
                    // nothing, entering B shows it for B.
                    if (
                        exploreViewModel.paginationStateFlow.value.store != event.store
                        || !exploreViewModel.paginationStateFlow.value.hasBeenClosed
                    ) {
                        exploreViewModel.paginationState.tryEmit(
                            WelcomeMessageState(
                                isVisible = true,
                                hasBeenClosed = false,
                                store = event.store
                            )
                        )
                    }
                }
                is GeofenceEvent.StoreTransition.ExitTransition -> {
                    // Hides only a visible message and keeps store and hasBeenClosed, so
                    // re-entering a closed store stays hidden.
                    if (exploreViewModel.paginationStateFlow.value.isVisible) {
                        exploreViewModel.paginationState.tryEmit(
                            exploreViewModel.paginationStateFlow.value.copy(
                                isVisible = false
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Gives null only when no explore or sections are loaded; if sections exist but none match,
     * first throws NoSuchElementException.
     */
    fun findSection(sectionId: String?): SlapiExploreSection? =
        exploreState.value.explore?.sections?.first { it.id == sectionId }

    /**
     * MutableStateFlow.tryEmit always succeeds, so this returns true.
     */
    fun markPageLoading(): Boolean {
        return paginationState.tryEmit(
            paginationStateFlow.value.copy(isVisible = false, hasBeenClosed = true)
        )
    }

    fun getSession(): WishlistRepository {
        return lazySessionInfo
    }

    /**
     * Resets only the paged flag, keeping the loaded explore and error.
     */
    fun clearPagedItems() {
        exploreState.tryEmit(
            exploreState.value.copy(
                hasPagedItems = false
            )
        )
    }
}
