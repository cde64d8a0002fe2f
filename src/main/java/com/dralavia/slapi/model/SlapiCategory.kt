/*
 * A category tree node that Moshi can build from JSON and Android can pass through a Parcel.
 * writeToParcel writes name and code, then a 1 or 0 flag for whether subCategories exists, then
 * the list size and each child written recursively. ParcelCreator reads the same sequence back in
 * the same order and rebuilds the children through CREATOR.
 */
package com.dralavia.slapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCategory(
    val name: String,
    val code: String,
    val subCategories: List<SlapiCategory>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)

        // Example: a category with two leaf children writes name, code, 1, 2, then name, code, 0
        // for each child.
        subCategories?.let {
            out.writeInt(1)
            out.writeInt(it.size)

            it.forEach { category ->
                category.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        private class ParcelCreator : Parcelable.Creator<SlapiCategory> {
            override fun createFromParcel(parcel: Parcel): SlapiCategory =
                    SlapiCategory(
                            name = parcel.readString()!!,
                            code = parcel.readString()!!,
                            subCategories = if (parcel.readInt() == 0) null else {
                                val size = parcel.readInt()
                                ArrayList<SlapiCategory>(size).apply {
                                    for (i in 0 until size) {
                                        add(CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                    )

            override fun newArray(size: Int): Array<SlapiCategory?> {
                return Array(size) { null }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SlapiCategory> = ParcelCreator()
    }
}
