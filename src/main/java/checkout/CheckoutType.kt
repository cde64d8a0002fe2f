/*
 * Two checkout modes; CheckoutInfo defaults to SelfCheckout.
 */
package checkout

enum class CheckoutType {
    SelfCheckout,
    HomeDelivery
}
