/*
 * Holds an optional terms-and-conditions URL, null unless one is given.
 */
package app.explore

data class DralaViaLinks(
    val termsAndConditionUrl: String? = null
)
