/*
 * Integer text/background colors; scan-animation banner flag defaults to false.
 */
package app.explore

data class Label(
    val textColor: Int,
    val backgroundColor: Int,
    val showScanAnimationBanner: Boolean = false
)
