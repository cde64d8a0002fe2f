/*
 * A shared no-argument callback that does nothing when invoked.
 */
package checkout

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
