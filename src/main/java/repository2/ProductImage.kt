/*
 * Parcelable image record with a url, an optional ImageType and an optional username, written and
 * read back in the same field order.
 */
package repository2

import android.os.Parcel
import android.os.Parcelable

data class ProductImage(val url: String, internal val type: ImageType?, val username: String?) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // A 0 or 1 flag comes before the type so that null survives the round trip; the enum is
        // stored by its constant name.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(username)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductImage> {
            // Reads fields in write order; a name that matches no ImageType makes enumValueOf
            // throw IllegalArgumentException.
            override fun createFromParcel(`in`: Parcel) =
                ProductImage(`in`.readString()!!, if (`in`.readInt() == 0) null else enumValueOf<ImageType>(`in`.readString()!!), `in`.readString())

            override fun newArray(size: Int) = arrayOfNulls<ProductImage>(size)
        }
    }

}
