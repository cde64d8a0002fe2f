/*
 * A single shared BasketEvent instance that carries no data.
 */
package app.basket

object BasketEventDefault : BasketEvent()
