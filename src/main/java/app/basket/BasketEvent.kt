package app.basket

import app.price.Event

/**
 * Sealed, so subclasses must stay in this package and module.
 */
sealed class BasketEvent : Event
