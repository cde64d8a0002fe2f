/*
 * Asks the user repository for the user's data and turns success or error into a one-off action.
 * Any other result kind sends nothing, and loading state is never touched.
 */
package app.ui.profile

import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.RequestMyDataFailed
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.RequestMyDataSucceeded
import repository2.Resource
import repository2.requestUserData

internal suspend fun ProfileManageAccountViewModel.onRequestMyDataClicked() {
    accountModel.requestUserData().also { result ->
        if (result is Resource.Success) {
            sendEvent(RequestMyDataSucceeded)
        } else if (result is Resource.Error) {
            sendEvent(RequestMyDataFailed)
        }
    }
}
