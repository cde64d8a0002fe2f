/*
 * A BasketBaseState singleton with no data; every use shares one instance.
 */
package app.basket

object Empty : BasketBaseState()
