package app.price

/**
 * Direction in which the basket progress bar level changes, including reaching or leaving the maximum level.
 */
enum class ProgressDirection {
    /**
     * Progress bar level goes up to the maximum
     */
    INCREASE_TO_MAX,

    /**
     * Progress bar level goes down from the maximum
     */
    DECREASE_FROM_MAX,

    /**
     * Progress bar level is going up
     */
    INCREASE,

    /**
     * Progress bar level is going down
     */
    DECREASE,

    /**
     * Progress bar level is not changing
     */
    UNCHANGED
}
