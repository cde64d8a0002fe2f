/*
 * A single shared checkout action with no data, standing for back.
 */
package checkout

object BackEvent: CheckoutAction()
