package app.analytics

import android.content.Context
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import app.explore.BagEventType
import logging.Logger2

/**
 * The feedback the scanner, product and basket screens give on bag events: a click sound for the
 * event and, where a caller asks for it, a short vibration. (The Firebase wrapper is
 * analytics.AnalyticsTracker.)
 */
object AnalyticsTracker {

    /** Plays the system's click sound for a bag event (silent where the user turned sounds off). */
    fun track(context: Context?, type: BagEventType) {
        Logger2.d("Feedback: $type")
        (context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
            ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    /** Vibrates for the given milliseconds. */
    fun vibrate(context: Context?, milliseconds: Long) {
        (context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
            ?.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
