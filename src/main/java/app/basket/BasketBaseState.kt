package app.basket

import price.PriceDisplay

/**
 * Sealed, so every subclass lives in this package and module.
 */
internal sealed class BasketBaseState : PriceDisplay
