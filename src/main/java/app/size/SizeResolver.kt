package app.size

/**
 * Return the target size for any decoded/drawn images as close to as possible.
 */
interface SizeResolver {

    /**
     * Implementations may suspend until a size becomes available.
     */
    suspend fun resolveSize(): Size

    companion object {
        const val DEFAULT = 0
    }
}
