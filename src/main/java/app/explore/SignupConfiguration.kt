/*
 * Signup content, every field optional: banner, body, join/login titles, integer image and colors.
 */
package app.explore

data class SignupConfiguration(
    val banner: String? = null,
    val body: String? = null,
    val joinTitle: String? = null,
    val loginTitle: String? = null,
    val image: Int? = null,
    val bannerBackgroundColor: Int? = null,
    val backgroundColor: Int? = null
)
