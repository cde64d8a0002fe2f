package app.analytics

/**
 * A toggle whose value is the string form of its state.
 */
sealed class Toggle(val value: String) {
    /**
     * Both On and Off store the passed flag, so value follows it.
     */
    class On(enabled: Boolean) : Toggle(enabled.toString())
    class Off(enabled: Boolean) : Toggle(enabled.toString())
}
