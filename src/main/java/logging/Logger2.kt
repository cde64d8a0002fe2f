/*
 * Passes each log call unchanged to Timber, with static entry points for Java callers. Timber's
 * tag applies only to the next log call on the same thread, so tag has to come right before the
 * line it labels.
 */
package logging

import timber.log.Timber

/**
 * The app's logger: hands every line to Timber.
 */
object Logger2 {

    @JvmStatic
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun d(t: Throwable) {
        Timber.d(t)
    }

    @JvmStatic
    fun i(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun w(message: String) {
        Timber.w(message)
    }

    @JvmStatic
    fun w(t: Throwable, message: String) {
        Timber.w(t, message)
    }

    @JvmStatic
    fun e(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun e(t: Throwable?, message: String? = null) {
        Timber.e(t, message)
    }
}
