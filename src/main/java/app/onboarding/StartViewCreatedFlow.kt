package app.onboarding

import app.explore.Session

internal suspend fun StartViewModel.startViewCreatedFlow() {
    val storeId = launchArgs.storeId
    // If we have not been provided a store id, just finish
    if (storeId == null) {
        finishStart()
        return
    }

    // If we have a store argument validate it
    val store = basketCheckUseCase.value.getStore(storeId)
    if (store == null) {
        finishStart()
        return
    }

    // The store becomes current only after the lookup succeeds, so an unknown id leaves the
    // current store unchanged.
    basketCheckUseCase.value.setCurrentStore(store)

    if (Session.isEnabled) {
        Session.trackStoreChange(store)
    }

    finishStart()
    return
}
