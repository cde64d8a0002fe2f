/*
 * Single shared checkout event with no payload.
 */
package checkout

object HideLoading : CheckoutAction()
