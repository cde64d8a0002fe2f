package image.loader

import coil.intercept.Interceptor
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

class ExecuteChainCoroutine(
    private val chain: Interceptor.Chain,
    private val request: ImageRequest,
) {
    /**
     * Runs the request through chain.proceed inside the calling coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) = chain.proceed(request)
}
