/*
 * Carries a single URL as a parcelable argument. writeToParcel writes only the url string, and the
 * CREATOR rebuilds the object from it, throwing through !! if that slot holds null.
 */
package com.hm.dralavia.web

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WebPageFragmentNavArgs(val url: String) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(url)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WebPageFragmentNavArgs> = NavArgsCreator()

    private class NavArgsCreator : Parcelable.Creator<WebPageFragmentNavArgs> {
      override fun createFromParcel(parcel: Parcel): WebPageFragmentNavArgs = WebPageFragmentNavArgs(parcel.readString()!!)

      override fun newArray(size: Int): Array<WebPageFragmentNavArgs?> = arrayOfNulls(size)
    }
  }
}
