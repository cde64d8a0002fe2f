/*
 * Wraps a no-argument callback so that invoking it runs that callback.
 */
package checkout

class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
