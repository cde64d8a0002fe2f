package app.image.transform

import android.graphics.Bitmap
import app.size.Size
import coil.bitmap.BitmapPool

/**
 * A null cacheKey means this transformation offers no key for caching.
 */
interface ImageTransformation {
    /**
     * An optional key to use when caching the image.
     */
    fun cacheKey(): String?

    /**
     * Apply the transformation logic to the [input] bitmap.
     */
    suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap
}
