/*
 * Sealed root type for basket events; subclasses must share this package and module.
 */
package app.basket

import app.price.UiEvent

sealed class BasketEvent : UiEvent
