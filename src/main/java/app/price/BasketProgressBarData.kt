/*
 * Holds a basket progress bar's starting and target level and progress, plus display flags.
 */
package app.price

data class BasketProgressBarData(
    val levelTo: Int,
    val levelFrom: Int? = 0,
    val progressTo: Float,
    val progressFrom: Float? = null,
    val lightColor: Boolean = false,
    val shouldAnimate: Boolean = false,
    val maxLevel: Int
)
