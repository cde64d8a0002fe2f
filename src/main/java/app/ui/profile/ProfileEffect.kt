/*
 * Sealed base for the one-off events that profile view models emit, such as FailureEffect.
 */
package app.ui.profile

import app.price.UiEvent

internal sealed class ProfileEffect : UiEvent
