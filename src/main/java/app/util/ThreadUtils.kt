/*
 * Builds, logs and throws the error for ApiHelpers.checkMainThread, trimming its stack trace so
 * that it starts at the caller of the check.
 */
package app.util

import android.os.Handler
import android.os.Looper
import com.melsanor.apputils.common.concurrent.WrongThreadError
import logging.Logger2

internal object ThreadUtils {
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun failWrongThread(message: String): Nothing {
        val exception = WrongThreadError(message)
        val ourClassName = ApiHelpers::class.java.name
        // Drop every frame up to and including the last one from the thread check helper
        val index = exception.stackTrace.indexOfLast {
            it.className == ourClassName
        }
        // If no ApiHelpers frame is found, indexOfLast returns -1 and the trace is kept whole.
        if (index >= 0) {
            exception.stackTrace = exception.stackTrace.copyOfRange(index + 1, exception.stackTrace.size)
        }

        Logger2.tag("ThreadUtils")
        Logger2.e(exception, message)
        throw exception
    }
}
