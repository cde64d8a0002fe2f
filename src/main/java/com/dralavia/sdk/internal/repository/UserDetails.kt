package com.dralavia.sdk.internal.repository

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The signed-in user. A user starts anonymous and has an email only once it is verified.
 */
@Keep
@Parcelize
data class UserDetails(
    val id: String,
    val userId: String,
    val userToken: String,
    val email: String?,
    val name: String?,
    val isStudent: Boolean,
    val termsAcceptedDate: String?,
    val isPersonalShopperCapable: Boolean = false,
) : Parcelable {

    val isVerified: Boolean
        get() = !email.isNullOrEmpty()
}
