/*
 * Capitalizes a string's first character when it is lowercase, leaving empty or already
 * capitalized strings unchanged.
 */
package repository2

import java.util.Locale

internal object CapitalizeFirst : (String) -> String {
    override fun invoke(string: String): String {
        val locale = Locale.getDefault()

        return if (string.isNotEmpty() && string[0].isLowerCase()) {
            val firstChar = string[0]
            val newTitleCaseChar = firstChar.titlecaseChar()

            buildString {
                append(
                    if (newTitleCaseChar != firstChar.uppercaseChar()) {
                        newTitleCaseChar
                    } else {
                        string.substring(0, 1).uppercase(locale)
                    }
                )
                append(string.substring(1))
            }
        } else {
            string
        }
    }
}
