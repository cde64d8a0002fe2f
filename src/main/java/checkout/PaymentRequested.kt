/*
 * Sent by CheckoutViewModel for each item on the basket event flow.
 */
package checkout

object PaymentRequested : CheckoutAction()
