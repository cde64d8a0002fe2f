/*
 * Bundles tag texts, level-up texts keyed by number, and scanner messages.
 */
package app.explore

data class Texts(
    val tags: Map<String, String> = emptyMap(),
    val levelUp: Map<Int, String> = emptyMap(),
    val scannerMessages: List<String> = listOf(
        "Shopping just got easier... \nGet scanning!"
    )
)
