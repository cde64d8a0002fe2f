package app.onboarding

import app.analytics.ShopAction
import app.analytics2.Analytics
import app.explore.Session

internal suspend fun StartViewModel.startViewCreatedFlow() {
    val storeId = launchArgs.storeId
    // If we have not been provided a store id, just finish
    if (storeId == null) {
        logInUser()
        return
    }

    // If we have a store argument validate it
    val store = basketCheckUseCase.getStore(storeId)
    if (store == null) {
        logInUser()
        return
    }

    // The store becomes current only after the lookup succeeds, so an unknown id leaves the
    // current store unchanged.
    basketCheckUseCase.setCurrentStore(store)

    if (Session.analyticsSink.isEnabled()) {
        Analytics.logEvent(ShopAction.ChangeStore(store), null)
    }

    logInUser()
    return
}
