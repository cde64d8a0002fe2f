/*
 * Fixed lists of the label strings for three-for-two and four-for-three promotions.
 */
package app.productdetails

object PromotionLabels {
    val threeForTwoLabels = listOf(
        "3 for 2", "3for2", "3for2-1of3", "3for2-2of3", "3for2-3of3"
    )

    val fourForThreeLabels = listOf(
        "4 for 3", "4for3", "4for3-1of4", "4for3-2of4", "4for3-3of4", "4for3-4of4"
    )
}
