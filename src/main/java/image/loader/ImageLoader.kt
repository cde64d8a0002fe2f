/*
 * Declares a loader that turns a u5.i_2 request into a u5.e_2, a builder holding its settings, and
 * a factory that sizes memory from the device and wires the parts into RealImageLoader. The
 * factory reads the builder, turns its percentage into a byte budget, then creates the pool, weak
 * cache, reuse policy, sampler and memory cache in that order, since each takes the ones before
 * it. CachingHttpClientFactory is wrapped in lazy, so its disk setup runs only when that value is
 * first read.
 */
package image.loader

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.getSystemService

interface ImageLoader {

    fun execute(request: u5.i_2): u5.e_2

    class ImageLoaderBuilder(context: Context) {
        /**
         * Keeps the application context, so the builder never holds on to an Activity passed in.
         */
        val context: Context = context.applicationContext

        var cachePolicies = z5.e_2()
        var memoryCacheEnabled: Boolean = true
        var bitmapPoolEnabled: Boolean = true

        /**
         * Low-RAM devices get 15% and others 20%; a missing ActivityManager makes checkNotNull
         * throw, which also falls back to 20%.
         */
        var memoryCacheSizePercent: Double =
            try {
                val lowRamDevice = checkNotNull(this.context.getSystemService<ActivityManager>()) {
                    "System service of type ${ActivityManager::class.java} was not found."
                }.isLowRamDevice
                if (lowRamDevice) {
                    0.15
                } else {
                    0.2
                }
            } catch (e: Exception) {
                0.2
            }

        var memoryCachePolicy: u5.c_2 = u5.c_2.m

    }

    object ImageLoaderFactory {
        fun newImageLoader(context: Context): ImageLoader {
            val builder = ImageLoaderBuilder(context)
            val context = builder.context

            val memoryPercent = builder.memoryCacheSizePercent
            // Fallback in MB when the memory class can't be read.
            var memoryClassMb = 256
            try {
                val activityManager = checkNotNull(context.getSystemService<ActivityManager>()) {
                    "System service of type ${ActivityManager::class.java} was not found."
                }
                val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                memoryClassMb = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
            } catch (e: Exception) {
                // keep the default memory class
            }

            // Example: 0.2 × 256 MB gives 53,687,091 bytes; with a pool share of 0.0,
            // bitmapPoolSize is 0 and the whole budget goes to maxMemCacheSize.
            val availableMemory = (memoryPercent * memoryClassMb * 1024.0 * 1024.0).toLong()
            val bitmapPoolSize = (availableMemory * 0.0).toInt()
            val maxMemCacheSize = (availableMemory - bitmapPoolSize).toInt()

            val bitmapPool: l5.a_2 = if (bitmapPoolSize == 0) {
                l5.d_2()
            } else {
                l5.f_2(bitmapPoolSize)
            }

            val weakMemoryCache: s5.r_2 = if (builder.memoryCacheEnabled) {
                s5.m_2(null)
            } else {
                fc.y_2.b
            }

            val bitmapReusePolicy: l5.c_2 = if (builder.bitmapPoolEnabled) {
                l5.g_2(weakMemoryCache, bitmapPool, null)
            } else {
                l5.e_2.a
            }

            val imageSampler: s5.o_2 = if (maxMemCacheSize > 0) {
                s5.l_2(weakMemoryCache, bitmapReusePolicy, maxMemCacheSize, null)
            } else {
                if (weakMemoryCache is s5.m_2) {
                    s5.b_2(weakMemoryCache)
                } else {
                    h7.v0.c
                }
            }

            val memoryCache = s5.k_2(imageSampler, weakMemoryCache, bitmapReusePolicy, bitmapPool)

            // The listener holder always returns the no-op listener, and the component registry
            // starts empty.
            return RealImageLoader(
                context,
                builder.memoryCachePolicy,
                bitmapPool,
                memoryCache,
                z5.a_2(lazy(CachingHttpClientFactory(builder))),
                ImageRequestListener.ListenerHolder.INSTANCE,
                ComponentRegistry(),
                builder.cachePolicies,
                null
            )
        }
    }
}
