package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The "x for y" offer of one bundle in a basket; bundleId is the key of the bundle's items in
 * Basket.groupedItems.
 */
@Keep
data class XForYInformation(
    val title: String,
    val sticker: String,
    val bundleId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sticker)
        parcel.writeString(bundleId)
    }

    private class XForYInformationCreator : Parcelable.Creator<XForYInformation> {
        override fun createFromParcel(parcel: Parcel): XForYInformation = XForYInformation(
            title = parcel.readString()!!,
            sticker = parcel.readString()!!,
            bundleId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<XForYInformation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XForYInformation> = XForYInformationCreator()
    }
}
