/*
 * Describes a view-bound animation: frames, duration, repeats, and start/stop control.
 */
package app.explore

import android.view.View

interface Animation {
    val view: View
    val frameCount: Int
    val duration: Long
    val repeatCount: Int
    fun start()
    fun stop()
}
