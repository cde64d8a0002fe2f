/*
 * Carries an optional LoginFragment.FormType as a Parcelable, written by hand as an int presence
 * flag followed by the enum's name.
 */
package com.hm.dralavia.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginFragmentNavArgs(val initialForm: LoginFragment.FormType? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (initialForm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(initialForm.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginFragmentNavArgs> {
            // Reads the flag first, and only a 1 means a name follows for valueOf to rebuild, so
            // the order must match writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel): LoginFragmentNavArgs =
                LoginFragmentNavArgs(
                    if (parcel.readInt() == 0) null else LoginFragment.FormType.valueOf(parcel.readString()!!)
                )

            override fun newArray(size: Int): Array<LoginFragmentNavArgs?> = arrayOfNulls(size)
        }
    }
}
