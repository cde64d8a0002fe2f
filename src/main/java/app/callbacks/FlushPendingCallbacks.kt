/*
 * Runs each queued invocation of every registry entry through that entry's callback, in queue
 * order, then clears the queue so none runs twice.
 */
package app.callbacks

internal class FlushPendingCallbacks<T>(
    private val host: CallbackRegistry<T>
) : () -> Unit {

    override fun invoke() {
        host.entries.forEach { entry ->
            val queue = entry.pending
            if (queue.isNotEmpty()) {
                val callback = entry.callback
                queue.forEach { invocation -> callback(invocation) }
                queue.clear()
            }
        }
    }
}
