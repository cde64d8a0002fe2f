/*
 * BasketEvent singleton without fields; all references point to one object.
 */
package app.basket

object Idle : BasketEvent()
