package strings

/**
 * Whether [text] stands in this string, ignoring case; a null or empty [text] counts as contained.
 */
fun String.containsText(text: String?): Boolean = text.isNullOrEmpty() || contains(text, ignoreCase = true)
