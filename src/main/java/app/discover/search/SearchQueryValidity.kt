/*
 * Classifies the typed phrase; only VALID starts a suggestion request.
 */
package app.discover.search

enum class SearchQueryValidity {
    EMPTY, TOO_FEW_CHARACTERS, VALID
}
