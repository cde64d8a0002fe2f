/*
 * Holds parsed deep-link values, where only the store id is mandatory.
 */
package app.deeplink

data class LaunchParams(val storeId: String, val countryCode: String?, val basketId: String?)
