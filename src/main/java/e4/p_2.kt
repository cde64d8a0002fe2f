/*
 * Continuation for n_2.c; the suppressions let it extend the internal ContinuationImpl and read
 * Result.value. Resuming stores the result in d, sets the highest bit of f, and passes itself back
 * to n_2.c.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package e4

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class p_2(
    @JvmField val e: n_2<Any?>,
    completion: Continuation<in p_2>?
) : ContinuationImpl(completion as Continuation<Any?>?) {

    @JvmField var f = 0
    @JvmField var d: Any? = null
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        d = result.value;
        f = f or Integer.MIN_VALUE;
        return n_2.c(e, null, this);
    }
}
