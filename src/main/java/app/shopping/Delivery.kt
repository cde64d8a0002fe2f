/*
 * Pairs a session id with its delivery choice, which may be null.
 */
package app.shopping

data class Delivery(
    val sessionId: String,
    val selectedDelivery: DeliveryInfo?
)
