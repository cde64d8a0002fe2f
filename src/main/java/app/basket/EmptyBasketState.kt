/*
 * A stateless singleton BasketEvent; every use refers to one instance.
 */
package app.basket

object EmptyBasketState : BasketEvent()
