/*
 * Immutable snapshot of the profile screen. Its defaults describe a signed-out user with no menu,
 * configuration, version or loading in progress.
 */
package app.ui.profile

import app.explore.ListItem
import app.explore.SignupConfiguration

internal data class ProfileState(
    val isLoading: Boolean = false,
    val userName: String? = null,
    val isSignedIn: Boolean = false,
    val menuItems: List<ListItem> = listOf(),
    val signupConfiguration: SignupConfiguration? = null,
    val versionNumber: String? = null,
) {
}
