/*
 * Decides which responses the screen applies: suggestions or result pages.
 */
package app.discover.search

enum class SearchMode {
    SEARCH, DISPLAY_SEARCH_RESULT
}
