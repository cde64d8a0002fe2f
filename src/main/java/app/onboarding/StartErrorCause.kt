/*
 * Start-flow steps an error can be attributed to through StartError.cause.
 */
package app.onboarding

enum class StartErrorCause {
    ClaimBasket,
    TransferData,
    LoginUser,
    CreateUser,
    VerifyUser
}
