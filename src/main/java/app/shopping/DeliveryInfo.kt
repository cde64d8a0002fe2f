/*
 * Describes one delivery choice: shipping method, optional carrier and BigDecimal price.
 */
package app.shopping

import java.math.BigDecimal

data class DeliveryInfo(
    val shippingMethod: String,
    val carrier: String?,
    val price: BigDecimal
)
