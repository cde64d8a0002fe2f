/*
 * Builds an xi.a0_2 from its a_2 builder, setting k to an xi.c_2 over an image_cache folder inside
 * the app cache directory, sized to 2% of that volume's total bytes.
 */
package image.loader

import android.os.StatFs
import java.io.File

class CachingHttpClientFactory(
    private val builder: ImageLoader.ImageLoaderBuilder
) : () -> xi.a0_2 {

    override fun invoke(): xi.a0_2 {
        return xi.a0_2(xi.a0_2.a_2().apply {

            val cacheDir = File(builder.context.cacheDir, "image_cache").apply { mkdirs() }

            // Example: a 32 GiB volume gives about 655 MiB, clamped to 250 MiB; any failure while
            // reading StatFs falls back to the 10 MiB floor.
            val cacheSize = try {
                val stat = StatFs(cacheDir.absolutePath)

                (stat.blockCountLong * 0.02 * stat.blockSizeLong).toLong().coerceIn(
                    10 * 1024 * 1024L,
                    250 * 1024 * 1024L
                )

            } catch (e: Exception) {
                10 * 1024 * 1024L
            }

            k = xi.c_2(cacheDir, cacheSize)

        })
    }
}
