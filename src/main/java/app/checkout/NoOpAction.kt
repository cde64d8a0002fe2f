package app.checkout

/**
 * No operation action
 */
object NoOpAction : () -> Unit {
    /**
     * Fills a () -> Unit slot when no follow-up should run.
     */
    override fun invoke() = Unit
}
