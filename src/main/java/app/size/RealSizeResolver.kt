package app.size

/**
 * A convenience object that implements [SizeResolver] that returns a constant [Size].
 */
data class RealSizeResolver(private val size: Size) : SizeResolver {
    /**
     * Returns the same Size every time, without measuring anything.
     */
    override suspend fun resolveSize() = size
}
