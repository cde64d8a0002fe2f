/*
 * Sentinel Size telling a decoder to keep the drawable's own dimensions. It is written to a parcel
 * as a single int marker and always read back as this same object.
 */
package app.size

import android.os.Parcel
import android.os.Parcelable

/** Sentinel object indicating the decoded drawable should use its original dimensions. */
object OriginalSize : Size() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    override fun toString() = "coil.size.OriginalSize"
    @JvmField final val CREATOR: Parcelable.Creator<OriginalSize> = object : Parcelable.Creator<OriginalSize> {
        override fun newArray(size: Int) = arrayOfNulls<OriginalSize>(size)
        // The int is read only to consume the marker that writeToParcel wrote; its value is
        // ignored.
        override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { OriginalSize }
    }
}
