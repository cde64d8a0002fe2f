/*
 * Shared callback that does nothing, used as the default end action for discount animations.
 */
package app.productdetails

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no action
    }
}
