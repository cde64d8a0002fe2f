package app.menu

import app.price.PriceAware

/**
 * Sealed, so every event subtype must live in this package and module; each is also PriceAware.
 */
sealed class MainEvent : PriceAware
