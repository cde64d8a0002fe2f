package app.size

import android.content.Context

/** Return the display size from the resources of [context]. */
data class DisplaySizeResolver(private val context: Context) : SizeResolver {
    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // PixelSize rejects non-positive values, so a zero display dimension throws here.
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
