/*
 * Singleton BasketBaseState rather than an event, shared as one instance everywhere.
 */
package app.basket

object DiscoverTab : BasketBaseState()
