package app.image.transform

import android.graphics.Bitmap
import app.bitmappool.a_2
import app.size.h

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
    suspend fun transform(pool: a_2, input: Bitmap, size: h): Bitmap
}
