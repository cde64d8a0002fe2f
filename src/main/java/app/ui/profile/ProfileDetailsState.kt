/*
 * Profile details screen state holding a loading flag and whether saving is enabled; both start
 * false.
 */
package app.ui.profile

internal data class ProfileDetailsState(val isLoading: Boolean = false, val enableSaveButton: Boolean = false)
