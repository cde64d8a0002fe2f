package app.helpers

/**
 * Text rules of the scanner (article codes read from ITF barcodes) and of the campaign banner.
 */
object TextUtils2 {

    /**
     * A long ITF code carries the article's GTIN in its first 14 digits; a shorter one is the
     * GTIN without its leading zeros. Throws IllegalArgumentException for a value that is not all
     * digits.
     */
    fun convertItf(value: String): String {
        require(value.isNotEmpty() && value.all { it.isDigit() }) { "Not an ITF code: $value" }
        return if (value.length >= 14) value.take(14) else value.padStart(14, '0')
    }

    /**
     * GS1 check digit: the digits before the last, weighted 3 and 1 alternately from the right,
     * and the last digit brings their sum up to a multiple of ten.
     */
    fun hasValidCheckDigit(code: String): Boolean {
        if (code.length < 2 || !code.all { it.isDigit() }) return false
        val sum = code.dropLast(1).reversed()
            .mapIndexed { index, digit -> digit.digitToInt() * if (index % 2 == 0) 3 else 1 }
            .sum()
        return (10 - sum % 10) % 10 == code.last().digitToInt()
    }

    /** The text repeated count times: the banner's running text is as many copies as fit across it. */
    fun truncate(text: String, count: Int): String = text.repeat(count.coerceAtLeast(1))
}
