/*
 * A stateless singleton CheckoutAction that marks the checkout as ready.
 */
package checkout

object ReadyState : CheckoutAction()
