/*
 * Discount and default tag labels, plus nullable per-tag label entries.
 */
package app.explore

data class Labels(
    val discountLabel: Label,
    val defaultTagLabel: Label,
    val tagLabels: Map<String, Label?>
)
