/*
 * Sealed UiEvent base; NoStartError is one of its cases.
 */
package app.onboarding

import app.price.UiEvent

sealed class StartError2 : UiEvent
