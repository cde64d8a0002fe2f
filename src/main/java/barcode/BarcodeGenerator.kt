/*
 * Turns a string into a Code 128 barcode bitmap. ZXing encodes the content into a bit matrix sized
 * from the display width. Each module is then written as a black or white ARGB pixel.
 */
package barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Draws the cashier's barcode (Code 128) of a basket, as wide as the screen.
 */
object BarcodeGenerator {

    fun createBitmap(context: Context, content: String): Bitmap {
        val width = context.resources.displayMetrics.widthPixels
        // The requested height is a third of the width, so a 1080-pixel-wide screen asks for
        // 1080×360.
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, width / 3)
        // The pixels are row-major: for a matrix 1080 wide, i = 2161 reads column 1 of row 2.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
