/*
 * Pools bitmaps keyed by their byte size, keeping a count of pooled bitmaps per size in a sorted
 * map alongside the entries. put files a bitmap under its size and raises that count, while get
 * and removeLast take one out and call decrementSize to keep the counts in step.
 */
package app.bitmappool

import android.graphics.Bitmap
import android.os.Build
import j2.sizeOf
import m5.EntryMap
import java.util.TreeMap

class BitmapSizeStrategy : SizeStrategy {

    val entries: EntryMap<Int, Bitmap> = EntryMap()
    val sizes: TreeMap<Int, Int> = TreeMap()

    override fun keyFor(width: Int, height: Int, config: Bitmap.Config?): String {
        // Bytes per pixel are 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 on API 26
        // and up, and 4 otherwise, so 100x100 ARGB_8888 gives 40000.
        val result = width * height * (when {
            config === Bitmap.Config.ALPHA_8 -> 1
            config === Bitmap.Config.RGB_565 || config === Bitmap.Config.ARGB_4444 -> 2
            Build.VERSION.SDK_INT < 26 || config !== Bitmap.Config.RGBA_F16 -> 4
            else -> 8
        })
        return "[$result]"
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        val size = width * height * (when {
            config === Bitmap.Config.ALPHA_8 -> 1
            config === Bitmap.Config.RGB_565 || config === Bitmap.Config.ARGB_4444 -> 2
            Build.VERSION.SDK_INT < 26 || config !== Bitmap.Config.RGBA_F16 -> 4
            else -> 8
        })

        val possibleSize = sizes.ceilingKey(size)
        // A larger pooled size is only used if it is at most four times the requested size
        val possibleKey = possibleSize?.takeIf { size * 4 >= possibleSize }

        val key = possibleKey ?: size
        return entries[key]?.apply {
            decrementSize(key)
            // The reused bitmap is reconfigured to the requested width, height and config.
            reconfigure(width, height, config)
        }
    }

    override fun put(bitmap: Bitmap) {
        val size = bitmap.sizeOf()
        entries.put(size, bitmap)
        sizes[size] = 1 + (sizes[size] ?: 0)
    }

    override fun removeLast(): Bitmap? = entries.removeLast()?.apply {
        decrementSize(allocationByteCount)
    }

    override fun logBitmap(bitmap: Bitmap): String = "[${bitmap.sizeOf()}]"

    fun decrementSize(size: Int) {
        val current: Int = sizes.getValue(size)
        when (current) {
            1 -> sizes -= size
            else -> sizes[size] = current - 1
        }
    }

    override fun toString(): String = "SizeStrategy: entries=$entries, sizes=$sizes"

}
