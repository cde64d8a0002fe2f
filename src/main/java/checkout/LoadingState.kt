/*
 * A stateless singleton CheckoutAction that marks the checkout as loading.
 */
package checkout

object LoadingState : CheckoutAction()
