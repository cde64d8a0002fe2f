/*
 * Profile setup: optional signup, signed-in and signed-out menus, optional version string.
 */
package app.explore

data class ProfileConfiguration(
    val signupConfiguration: SignupConfiguration? = null,
    val signedInMenuItems: List<ListItem> = emptyList(),
    val signedOutMenuItems: List<ListItem> = emptyList(),
    val versionNumber: String? = null
)
