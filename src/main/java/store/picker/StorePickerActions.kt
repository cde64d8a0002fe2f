package store.picker

import app.explore.Country
import app.explore.Session
import repository2.Resource
import repository2.Store

/**
 * The picker's first state: the current store, or the first store of the selected country when
 * there is none yet, among the stores of its country; the progress bar hides.
 */
internal suspend fun SetInitialStorePickerStateAction(vm: StorePickerViewModel, store: Store?) {
    val countryCode = store?.countryCode ?: Session.selectedCountry().countryCode
    val stores = vm.findStoresByCountry(countryCode).orEmpty()
    vm.uiEvents.emit(StorePickerViewModel.StorePickerState(store ?: stores.firstOrNull(), vm.supportedCountries, stores))
    vm.mutableState.value = vm.mutableState.value.copy(showStorePickerProgressBar = false)
}

/**
 * A country chosen on the wheel: its stores fill the store wheel, the country wheel stays.
 */
internal suspend fun SetStorePickerStateAction(vm: StorePickerViewModel, country: Country) {
    val stores = vm.findStoresByCountry(country.countryCode).orEmpty()
    vm.uiEvents.emit(StorePickerViewModel.StorePickerState(stores.firstOrNull(), null, stores))
    vm.isSearching = false
}

/**
 * Selects [store] (its basket moved or created); on success the picker is dismissed, on failure
 * an error offers to try again.
 */
internal suspend fun SetStoreAction(vm: StorePickerViewModel, store: Store) {
    val result = vm.stateInteractor.selectStore(store)
    vm.isSearching = false
    if (result is Resource.Success) {
        vm.sendEvent(StorePickerViewModel.Dismissed)
    } else {
        vm.sendEvent(StorePickerViewModel.ShowLocationError(onRetry = { vm.selectStore(vm.storesInSelectedCountry.indexOf(store)) }))
    }
}
