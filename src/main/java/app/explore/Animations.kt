/*
 * Groups optional animations: one level-up, plus per-key discount and tag animations.
 */
package app.explore

data class Animations(
    val levelUp: Animation? = null,
    val itemDiscounts: Map<String, Animation?> = emptyMap(),
    val tags: Map<String, Animation?> = emptyMap()
)
