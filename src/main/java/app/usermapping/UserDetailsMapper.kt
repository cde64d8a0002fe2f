package app.usermapping

import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.slapi.model.SlapiUpdateUserRsp
import com.dralavia.slapi.model.SlapiUserRsp

/**
 * Maps the user service's answers to the domain user; a missing student flag counts as false.
 */
object UserDetailsMapper {
    /** The capability the user service gives a user who may shop for others. */
    private const val PERSONAL_SHOPPER = "PersonalShopper"

    fun toUserDetails(user: SlapiUserRsp): UserDetails = UserDetails(
        id = user.id,
        userId = user.userId,
        userToken = user.userToken,
        email = user.email,
        name = user.name,
        isStudent = user.isStudent ?: false,
        termsAcceptedDate = user.termsAcceptedDate,
        isPersonalShopperCapable = user.capabilities.orEmpty().contains(PERSONAL_SHOPPER),
    )

    fun toUserDetails(user: SlapiUpdateUserRsp): UserDetails = UserDetails(
        id = user.id,
        userId = user.userId,
        userToken = user.userToken,
        email = user.email,
        name = user.name,
        isStudent = user.isStudent ?: false,
        termsAcceptedDate = user.termsAcceptedDate,
        isPersonalShopperCapable = user.capabilities.orEmpty().contains(PERSONAL_SHOPPER),
    )
}
