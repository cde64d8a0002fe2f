/*
 * Instant-app explore setup: scan and download sections plus nullable menu.
 */
package app.explore

data class InstantAppExploreConfiguration(
    val scanSection: InstantAppExploreSection,
    val downloadSection: InstantAppExploreSection,
    val menuItems: List<ListItem>?
)
