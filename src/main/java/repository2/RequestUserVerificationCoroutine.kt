package repository2

import com.dralavia.sdk.internal.repository.UserDetails

internal class RequestUserVerificationCoroutine(
    private val repository: UserRepository,
    private val code: String,
    private val id: String?,
    private val acceptedTerms: Boolean,
    private val acceptedMarketing: Boolean
) {
    suspend operator fun invoke() {
        // Requires user details to be loaded, and throws otherwise. The stored user token
        // accompanies the verification code.
        val userDetails: UserDetails = repository.userDetailsState.value!!
        repository.api.requestUserVerification(token = userDetails.userToken, code = code, id =  id, acceptedTerms = acceptedTerms, acceptedMarketing = acceptedMarketing)
    }
}
