package logging

/**
 * A section logger for the list adapters: a section begins, lines are logged in it, and it
 * closes. NONE logs nothing.
 */
interface Logger {
    fun begin(section: String) {}

    fun log(message: String) {}

    fun logf(format: String, vararg args: Any?) = log(format.format(*args))

    fun close() {}

    companion object {
        @JvmField
        val NONE: Logger = object : Logger {}
    }
}
