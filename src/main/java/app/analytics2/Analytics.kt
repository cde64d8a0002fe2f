/*
 * Fans analytics calls out to every reporter in a list loaded lazily from Session.items on first
 * use. Each public method loops over the reporters and wraps every call in its own try/catch, so a
 * reporter that throws is logged through Logger2 and the remaining reporters still receive the
 * call.
 */
package app.analytics2

import app.analytics.Screen
import app.analytics.ScreenListener
import app.analytics.ShopAction
import app.analytics.ItemListInfo
import app.analytics.Toggle
import app.explore.Session
import logging.Logger2

object Analytics {

    /** Callers reach the object as Analytics.instance (Java too). */
    @JvmField
    val instance: Analytics = this

    /**
     * The JVM getter is renamed so it does not clash with the explicit getReporters() function.
     */
    @get:JvmName("lazyReporters")
    private val reporters: List<ScreenListener> by lazy { Session.items }

    fun getReporters(): List<ScreenListener> = reporters

    fun logEvent(event: ShopAction, info: ItemListInfo?) {
        getReporters().forEach {
            try {
                it.onItemClicked(event, info)
            } catch (e: Exception) {
                Logger2.e(e, "Failed to report event $event")
            }
        }
    }

    fun logScreen(screen: Screen) {
        getReporters().forEach {
            try {
                it.onScreenChanged(screen)
            } catch (e: Exception) {
                Logger2.e(e, "Failed to report screen $screen")
            }
        }
    }

    fun setUserProperty(toggle: Toggle) {
        getReporters().forEach {
            try {
                it.onToggle(toggle)
            } catch (e: Exception) {
                Logger2.e(e, "Failed to set user property $toggle")
            }
        }
    }
}
