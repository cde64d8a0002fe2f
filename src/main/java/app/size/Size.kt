package app.size

import android.os.Parcelable

/**
 * An abstraction around the size of an image.
 *
 * @see PixelSize
 * @see ViewSizeResolver
 * @see OriginalSize
 */
sealed class Size : Parcelable {

}
