/*
 * A stateless singleton CheckoutAction that marks the checkout as having failed.
 */
package checkout

object ErrorState : CheckoutAction()
