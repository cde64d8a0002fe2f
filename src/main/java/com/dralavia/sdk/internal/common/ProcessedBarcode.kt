/*
 * Models a scanned barcode as one of two parcelable kinds, each holding a GTIN plus a tag type
 * string fixed by its subclass. Each subclass writes its own fields to a Parcel, and its CREATOR
 * reads them back in the same order. The tag type is never written, because the subclass
 * constructor supplies it again on rebuild.
 */
package com.dralavia.sdk.internal.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

sealed class ProcessedBarcode(
    open val gtin: String,
    val tagType: String,
    open val tagInformation: String? = null,
) : Parcelable {
  @Keep
  class DataMatrix(
      override val gtin: String,
      override val tagInformation: String?,
      val serial: String?,
  ) : ProcessedBarcode(gtin, "DataMatrix", tagInformation) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(gtin)
      out.writeString(tagInformation)
      out.writeString(serial)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DataMatrix> = DataMatrixCreator()

      private class DataMatrixCreator : Parcelable.Creator<DataMatrix> {
        // Reads the three strings in the order writeToParcel wrote them; a null first string makes
        // the !! throw.
        override fun createFromParcel(parcel: Parcel): DataMatrix =
            DataMatrix(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<DataMatrix?> = arrayOfNulls(size)
      }
    }
  }

  @Keep
  class Itf(override val gtin: String) :
      ProcessedBarcode(gtin, "I2of5") {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(gtin)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Itf> = ItfCreator()

      private class ItfCreator : Parcelable.Creator<Itf> {
        // Only the GTIN travels through the parcel, so tagType comes back as "I2of5" from the
        // constructor.
        override fun createFromParcel(parcel: Parcel): Itf = Itf(parcel.readString()!!)

        override fun newArray(size: Int): Array<Itf?> = arrayOfNulls(size)
      }
    }
  }
}
