/*
 * Unwraps each value passed to emit as a q_2: k_2 and i_2 rethrow their a, b_2 forwards its a to
 * the wrapped collector, and r_2 raises IllegalStateException.
 */
package e4

import kotlinx.coroutines.flow.FlowCollector

class o_2(
    @JvmField val a: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (val state = value as q_2<*>) {
            is k_2 -> throw state.a
            is i_2 -> throw state.a
            is b_2 -> a.emit(state.a)
            is r_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }
}
