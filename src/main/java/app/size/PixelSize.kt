/*
 * Absolute size in pixels with both dimensions positive, written to a parcel as two ints.
 */
package app.size

import android.os.Parcel
import android.os.Parcelable

/** An absolute size in pixels. */
data class PixelSize(val width: Int, val height: Int) : Size() {

    /**
     * Construction rejects zero or negative values with IllegalArgumentException, so PixelSize(0,
     * 10) throws.
     */
    init {
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PixelSize> = object : Parcelable.Creator<PixelSize> {
            override fun newArray(size: Int) = arrayOfNulls<PixelSize>(size)
            // The arguments are evaluated in the order written, so width is read before height,
            // matching writeToParcel; swapping them would swap the dimensions.
            override fun createFromParcel(parcel: Parcel) = PixelSize(width = parcel.readInt() , height = parcel.readInt())
        }
    }
}
