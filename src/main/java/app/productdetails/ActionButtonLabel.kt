/*
 * Two labels the product action button can show.
 */
package app.productdetails

enum class ActionButtonLabel {
    AddToBag,
    AddedToBag,
}
