/*
 * Holds the action button's enabled flag and label, defaulting to disabled with AddToBag.
 */
package app.productdetails

data class ActionButtonState(
    val enabled: Boolean = false,
    val type: ActionButtonLabel = ActionButtonLabel.AddToBag
)
