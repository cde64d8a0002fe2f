/*
 * A BasketEvent singleton with no fields; all senders share the instance.
 */
package app.basket

object Success : BasketEvent()
