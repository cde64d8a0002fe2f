package app.explore

/**
 * The session's screen settings, read as Session.config. The explore screen reads
 * hideWelcomeMessage: when set, each store change closes the welcome message.
 */
class SessionConfig(val explore: Explore = Explore()) {
    class Explore(val hideWelcomeMessage: Boolean = false)
}
