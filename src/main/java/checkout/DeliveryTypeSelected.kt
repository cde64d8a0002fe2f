/*
 * Checkout event holding a CheckoutType, or null.
 */
package checkout

class DeliveryTypeSelected(val deliveryType: CheckoutType?) : CheckoutAction()
