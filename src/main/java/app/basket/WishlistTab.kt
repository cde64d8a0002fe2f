/*
 * Singleton BasketEvent with no state, so every reference shares one instance.
 */
package app.basket

object WishlistTab : BasketEvent()
