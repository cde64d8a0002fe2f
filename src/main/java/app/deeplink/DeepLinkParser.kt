/*
 * Reads launch parameters from a deep-link URI, taking each field from the first of its accepted
 * query keys that is present; a result exists only when a store id is found.
 */
package app.deeplink

import android.net.Uri
import logging.Logger2

object DeepLinkParser {

    // Accepted query parameter names, checked in order; the first one present wins
    private val storeIdKeys = listOf("storeid", "s")

    private val countryCodeKeys = listOf("countrycode", "country", "c")

    private val basketIdKeys = listOf("basketId", "tb")

    fun parseLaunchParams(uri: Uri): LaunchParams? {
        // Opaque URIs make getQueryParameter throw; that case is logged and returns null.
        return try {
            val storeIds = storeIdKeys.firstNotNullOfOrNull { key -> uri.getQueryParameter(key) }
            val countryCodes = countryCodeKeys.firstNotNullOfOrNull { key -> uri.getQueryParameter(key) }
            val basketIds = basketIdKeys.firstNotNullOfOrNull { key -> uri.getQueryParameter(key) }
            // For example, ?c=GB&tb=7 has no store key, so it yields null.
            if (storeIds != null) LaunchParams(storeId = storeIds, countryCode = countryCodes, basketId = basketIds) else null
        } catch (error: UnsupportedOperationException) {
            Logger2.d(error)
            null
        }
    }
}
