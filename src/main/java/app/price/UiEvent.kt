package app.price

/**
 * Marks what a view model and its screen pass each other: events, effects, view actions and
 * navigation destinations.
 */
interface UiEvent
