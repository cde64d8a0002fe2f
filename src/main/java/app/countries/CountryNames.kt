package app.countries

import java.util.Locale

/**
 * The countries the home-delivery form offers: ISO country code to its name in the device's
 * language, in the order of the names.
 */
object CountryNames {
    fun names(): Map<String, String> =
        Locale.getISOCountries().associateWith { Locale("", it).displayCountry }
            .entries.sortedBy { it.value }.associate { it.key to it.value }
}
