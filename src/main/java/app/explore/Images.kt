/*
 * Optional integer image references: logo, per-key discounts, scanner particles, payment outcomes.
 */
package app.explore

data class Images(
    val logotype: Int? = null,
    val itemDiscounts: Map<String, Int?> = emptyMap(),
    val scannerParticles: Int? = null,
    val paymentSuccess: Int? = null,
    val paymentFailed: Int? = null
)
