/*
 * Dismissing the login error falls back to creating an anonymous user.
 */
package app.onboarding

internal class DismissLoginErrorAction(
    private val viewModel: StartViewModel
) {
    suspend operator fun invoke() {
        viewModel.createAnonymousUser()
    }
}
