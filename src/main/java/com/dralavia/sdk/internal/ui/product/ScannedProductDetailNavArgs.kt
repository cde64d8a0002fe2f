/*
 * Carries a product, an optional processed barcode and an animation flag as navigation arguments,
 * flattened in a fixed order.
 */
package com.dralavia.sdk.internal.ui.product

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product

@Keep
data class ScannedProductDetailNavArgs(
    val product: Product,
    val processedBarcode: ProcessedBarcode? = null,
    val showDiscountAnimation: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The product is written straight through its own writeToParcel, with no class name or
        // null marker, so createFromParcel must read it back with Product.CREATOR.
        product.writeToParcel(parcel, flags)
        parcel.writeParcelable(processedBarcode, flags)
        // The Boolean is stored as 1 or 0; any nonzero value reads back as true.
        parcel.writeInt(if (showDiscountAnimation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScannedProductDetailNavArgs> {
        override fun createFromParcel(parcel: Parcel): ScannedProductDetailNavArgs {
            // The reads follow the write order (product, barcode, flag); reordering either side
            // would shift the fields.
            return ScannedProductDetailNavArgs(
                product = Product.CREATOR.createFromParcel(parcel),
                processedBarcode = parcel.readParcelable(ScannedProductDetailNavArgs::class.java.classLoader),
                showDiscountAnimation = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScannedProductDetailNavArgs?> {
            return arrayOfNulls(size)
        }
    }
}
