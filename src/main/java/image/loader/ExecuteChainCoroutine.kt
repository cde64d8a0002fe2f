package image.loader

import kotlinx.coroutines.CoroutineScope

class ExecuteChainCoroutine(
    private val chain: q5.c_2,
    private val request: u5.i_2,
) {
    /**
     * Runs the request through chain.c inside the calling coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) = chain.c(request)
}
