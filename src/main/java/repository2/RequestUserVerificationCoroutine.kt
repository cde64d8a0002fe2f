package repository2

/**
 * Asks the API to send a verification mail for the current user to the given address.
 */
internal suspend fun UserRepository.requestUserVerification(
    email: String,
    name: String,
    isStudent: Boolean,
    termsAccepted: Boolean
) {
    api.requestUserVerification(email, name, termsAccepted, isStudent)
}
