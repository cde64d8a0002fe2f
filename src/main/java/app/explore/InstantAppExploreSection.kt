/*
 * Section text with optional integer image and title/background colors.
 */
package app.explore

data class InstantAppExploreSection(
    val title: String,
    val titleBackgroundColor: Int? = null,
    val body: String,
    val backgroundImage: Int? = null,
    val backgroundColor: Int? = null
)
