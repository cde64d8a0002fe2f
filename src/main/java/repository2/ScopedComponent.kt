package repository2

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import ni.o0_2
import si.h

abstract class ScopedComponent {
    val job = h.a(null, 1)
    /**
     * Each subclass owns its job, so cancelling it stops only that component's coroutines.
     */
    val scope = CoroutineScope(o0_2.c + job)

    open fun onCreate(savedInstanceState: Bundle?) {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onRestore(savedInstanceState: Bundle?) {
    }
}
