/*
 * UI state for the welcome message, defaulting to hidden, not closed and without a store.
 */
package app.explore.ui

import repository2.Store

data class WelcomeMessageState(
    val isVisible: Boolean = false,
    val hasBeenClosed: Boolean = false,
    val store: Store? = null
)
