/*
 * Carries one store's id, name and optional coordinates across a Parcel so it can travel as a
 * navigation argument. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeveloperSettingsStore(val id: String, val name: String, val latitude: Double?, val longitude: Double?) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Each nullable double is written as a 0 or 1 presence marker, and the value follows only
        // after a 1. For example, latitude null and longitude 2.5 write id, name, 0, 1, 2.5, and
        // reading gives back null and 2.5.
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeveloperSettingsStore> {
            override fun createFromParcel(parcel: Parcel): DeveloperSettingsStore = DeveloperSettingsStore(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<DeveloperSettingsStore?> = arrayOfNulls(size)
        }
    }
}
