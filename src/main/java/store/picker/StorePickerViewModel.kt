/*
 * Drives a store picker from three inputs: the store the repository reports as current, choices on
 * the country wheel, and a nearest-store lookup by device location. Each input starts work in
 * viewModelScope. Country choices pass through a replaying shared flow, so a newer choice
 * overwrites one not yet consumed. States emitted to uiEvents are replayed through
 * storePickerState, which also caches the store list that wheel positions index into. isSearching
 * blocks overlapping store selections and lookups, and progress-bar visibility lives in a separate
 * StateFlow.
 */
package store.picker

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import androidx.lifecycle.viewModelScope
import app.explore.Country
import app.explore.Session
import app.price.UiEvent
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.usecase.store.SelectStoreUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import repository2.Resource
import repository2.Store

@SuppressLint("MissingPermission")
class StorePickerViewModel(app: Application) : BaseViewModel<StorePickerViewModel.StorePickerEvent>(app) {

  /**
   * Set before a store, country or nearest-store action starts; while it is true,
   * selectStore(position) and onFindClosestStoreClicked return at once.
   */
  internal var isSearching = false

  private val storeRepository by lazy { repositoryProvider.storeRepository() }

  private val locationSource by lazy { repositoryProvider.basketRepository() }

  private val locationProvider by lazy { repositoryProvider.locationRepository() }

  internal val stateInteractor by lazy { SelectStoreUseCase(storeRepository, locationSource) }

  internal val mutableState = MutableStateFlow(State())
  val state: StateFlow<State> = mutableState

  internal val uiEvents = MutableSharedFlow<StorePickerState>()

  /**
   * Eager sharing starts collecting at construction, so storesInSelectedCountry is updated even
   * with no subscriber, and a late subscriber receives the last state.
   */
  val storePickerState = uiEvents
      .onEach { storesInSelectedCountry = it.storesInSelectedCountry }
      .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

  var storesInSelectedCountry = emptyList<Store>()

  /**
   * Each store the repository reports as current is passed to selectStore(Store?), but only after
   * launchIn in init starts the collection.
   */
  private val initialStoreFlow = storeRepository.currentStore
      .onEach { selectStore(it) }

  /**
   * With replay 1 and DROP_OLDEST, tryEmit cannot fail: a new country overwrites an unconsumed
   * one.
   */
  private val countrySelections = MutableSharedFlow<Country>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST)

  val supportedCountries by lazy { Session.state.countries }

  private var countryJob: Job? = null

  init {
    initialStoreFlow.launchIn(viewModelScope)
    // An earlier country's action is cancelled through countryJob, because selectCountry launches
    // its work and returns at once.
    viewModelScope.launch { countrySelections.collectLatest { selectCountry(it) } }
  }

  private fun readState() = mutableState.value

  private fun writeState(newState: State) { mutableState.value = newState }

  /**
   * Picks by straight-line distance, so stores 2 km and 500 m away yield the 500 m one. The result
   * is null if the store list fails to load or is empty. A store without coordinates wins only
   * when no store has them.
   */
  private suspend fun findClosestStore(location: Location): Store? {
    val resource = storeRepository.getAllStores()
    return if (resource is Resource.Success) {
      return resource.data.minByOrNull {
        // Stores without coordinates sort last
        if (it.longitude != null && it.latitude != null) {
          Location("storeLocation").apply {
            longitude = it.longitude
            latitude = it.latitude
          }.distanceTo(location)
        } else Float.MAX_VALUE
      }
    } else null
  }

  /**
   * Null means the store list failed to load; an empty list means no store matched countryCode.
   */
  internal suspend fun findStoresByCountry(countryCode: String): List<Store>? {
    val resource = storeRepository.getAllStores()
    return if (resource is Resource.Success) {
      resource.data.filter { it.countryCode == countryCode }
    } else null
  }

  private fun selectStore(store: Store?) {
    viewModelScope.launch { SetInitialStorePickerStateAction(this@StorePickerViewModel, store) }
  }

  /**
   * The store at [position] of the store wheel; ignored while a search or selection runs, or when
   * the position is outside the store list.
   */
  fun selectStore(position: Int) {
    if (isSearching) return
    // Indexes the list cached from the last storePickerState, so position 3 in a three-store list
    // returns with nothing changed.
    val store = storesInSelectedCountry.getOrNull(position) ?: return
    isSearching = true
    viewModelScope.launch { SetStoreAction(this@StorePickerViewModel, store) }
  }

  /** The country at [index] of the country wheel. */
  fun selectCountry(index: Int) {
    supportedCountries.getOrNull(index)?.let { countrySelections.tryEmit(it) }
  }

  private fun selectCountry(country: Country) {
    isSearching = true
    countryJob?.cancel()
    countryJob = viewModelScope.launch { SetStorePickerStateAction(this@StorePickerViewModel, country) }
  }

  fun onFindClosestStoreClicked() {
    // The flag is cleared at the end of the launched block, so clicks during the lookup are
    // ignored.
    if (isSearching) return else isSearching = true

    writeState(readState().copy(showStorePickerProgressBar = true))

    viewModelScope.launch {
      val location = locationProvider.getCurrentLocation()

      val store = location?.let { findClosestStore(it) }
      val storesInCountry = store?.let { findStoresByCountry(it.countryCode) }

      // A missing location, no nearest store, or a failed second load all lead to the location
      // error, whose onRetry repeats the whole lookup.
      if (store != null && storesInCountry != null) {
        uiEvents.emit(StorePickerState(store, supportedCountries, storesInCountry))
      } else {
        sendEvent(ShowLocationError(onRetry = { onFindClosestStoreClicked() }))
      }

      isSearching = false

      writeState(readState().copy(showStorePickerProgressBar = false))
    }
  }

  /**
   * The progress bar shows by default until a state write clears it.
   */
  data class State(val showStorePickerProgressBar: Boolean = true)

  data class StorePickerState(
      val selectedStore: Store? = null,
      val countries: List<Country>? = null,
      val storesInSelectedCountry: List<Store> = emptyList()
  )

  sealed class StorePickerEvent : UiEvent
  object Cleared : StorePickerEvent()
  object Dismissed : StorePickerEvent()
  class ShowLocationError(val onRetry: () -> Unit) : StorePickerEvent()
}
