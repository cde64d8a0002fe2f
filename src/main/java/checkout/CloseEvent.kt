/*
 * A single shared checkout action with no data, standing for close.
 */
package checkout

object CloseEvent: CheckoutAction()
