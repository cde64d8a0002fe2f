/*
 * A checkout action that carries a no-argument callback named onAction.
 */
package checkout

class ActionEvent(
    val onAction: () -> Unit
) : CheckoutAction()
