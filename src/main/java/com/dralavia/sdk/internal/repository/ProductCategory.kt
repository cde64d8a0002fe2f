/*
 * Writes a category tree into a Parcel depth first: each node writes its name, its code, its
 * number of children, and then each child the same way. The creator rebuilds the tree in that same
 * order by recursion.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A catalogue category with its subcategories.
 */
@Keep
data class ProductCategory(
    val name: String,
    val code: String,
    val children: List<ProductCategory>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeInt(children.size)
        children.forEach { it.writeToParcel(parcel, flags) }
    }

    private class ProductCategoryCreator : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory = ProductCategory(
            name = parcel.readString()!!,
            code = parcel.readString()!!,
            children = List(parcel.readInt()) { createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<ProductCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = ProductCategoryCreator()
    }
}
