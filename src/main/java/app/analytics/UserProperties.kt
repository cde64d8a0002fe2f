/*
 * Holds the user, store and store country identifiers reported as user properties.
 */
package app.analytics

/**
 * User properties.
 */
data class UserProperties(
    val userId: String,
    val storeId: String,
    val storeCountryCode: String,
) {
    /**
     * Overrides the data class output to print under the SlUserProperties label.
     */
    override fun toString(): String =
        "SlUserProperties(userId=$userId, storeId=$storeId, storeCountryCode=$storeCountryCode)"
}
