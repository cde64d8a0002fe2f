/*
 * A stateless singleton CheckoutAction that marks the checkout as having nothing to show.
 */
package checkout

object EmptyState : CheckoutAction()
