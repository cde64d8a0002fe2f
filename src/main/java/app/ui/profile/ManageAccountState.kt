/*
 * Immutable account screen state holding an optional email address and a loading flag, both
 * defaulted.
 */
package app.ui.profile

internal data class ManageAccountState(val emailAddress: String? = null, val isLoading: Boolean = false)
