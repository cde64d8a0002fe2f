/*
 * Bundles a widget string with the Delivery object it accompanies.
 */
package app.shopping

data class DeliveryOptions(
    val widget: String,
    val delivery: Delivery
)
