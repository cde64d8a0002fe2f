/*
 * Parcelable holder for a comma-separated composition string that exposes a display form with each
 * part capitalized.
 */
package repository2

import android.os.Parcel
import android.os.Parcelable

data class ProductComposition(internal val composition: String?) :
    Parcelable {

    /**
     * Splits on ", " and capitalizes each part, e.g. "cotton, elastane" becomes "Cotton,
     * Elastane"; a null or blank composition gives an empty string, computed once on first access.
     */
    internal val description by lazy {
        composition.takeIf { !it.isNullOrBlank() }
            ?.split(", ")
            ?.joinToString(", ", transform = CapitalizeFirst)
            .orEmpty()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(composition)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductComposition> {
            override fun createFromParcel(`in`: Parcel) =
                ProductComposition(`in`.readString())

            override fun newArray(size: Int) = arrayOfNulls<ProductComposition>(size)
        }
    }

}
