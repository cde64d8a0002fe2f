/*
 * Carries a single previewed total as BigDecimal, avoiding floating-point rounding.
 */
package app.shopping

import java.math.BigDecimal

data class PaymentPreview(
    val totalAmount: BigDecimal
)
