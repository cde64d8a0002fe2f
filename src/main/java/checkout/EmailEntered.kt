/*
 * Checkout event holding an entered email string.
 */
package checkout

class EmailEntered(val email: String) : CheckoutAction()
