/*
 * Base for repositories that gives each one an IO-dispatched scope; its supervisor job keeps one
 * child's failure from cancelling the others. The lifecycle hooks do nothing by default.
 */
package repository2

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ScopedComponent {
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)

    open fun onCreate(bundle: Bundle?) {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onRestore(bundle: Bundle) {
    }
}
