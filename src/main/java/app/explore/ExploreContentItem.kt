/*
 * One explore content card: text, optional image, button, link, tags.
 */
package app.explore

data class ExploreContentItem(
    val title: String,
    val backgroundImage: String? = null,
    val button: String?,
    val link: String?,
    val bodyText: String,
    val tags: List<String>? = null
)
