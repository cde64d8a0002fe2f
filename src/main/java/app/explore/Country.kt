/*
 * Supported countries, each with country and currency codes.
 */
package app.explore

import android.content.Context
import com.hm.weekday.R

enum class Country(val countryCode: String, val currencyCode: String) {
    DENMARK("DK", "DKK"),
    SWEDEN("SE", "SEK");


    /**
     * Exhaustive when: a new constant needs its own string-resource branch here.
     */
    fun countryName(context: Context): String =
        when (this) {
            SWEDEN -> context.getString(R.string.sl_country_sweden)
            DENMARK -> context.getString(R.string.sl_country_denmark)
        }

}
