/*
 * Polls a suspending check until it reports success or five minutes pass. It retries every 3
 * seconds in the first minute and every 10 seconds after that. launch cancels any earlier poll,
 * sets running and the start time, and starts the loop in the caller's scope. cancel stops the job
 * and clears running. A timeout emits one event on eventsFlow, but success does not.
 */
package repository2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RedeemLauncher {

    private val shortDelayMs = TimeUnit.SECONDS.toMillis(3)
    private val longDelayMs  = TimeUnit.SECONDS.toMillis(10)

    // After this window, switch to long retries
    private val shortWindowMs = TimeUnit.MINUTES.toMillis(1)

    // Give up fully after this time
    private val timeoutMs = TimeUnit.MINUTES.toMillis(5)

    private var job: Job = Job()
    var running = false
        private set
    private  var launchedAt: Long = 0

    private val events = MutableSharedFlow<Unit>()
    val eventsFlow: SharedFlow<Unit> = events

    fun cancel() {
        job.cancel()
        running = false
    }

    fun launch(
        scope: CoroutineScope,
        block: suspend () -> Boolean
    ) {
        Timber.d("Running RedeemLauncher::launch")
        // Stops any earlier poll so that only one loop runs at a time.
        cancel()
        running = true
        launchedAt = System.currentTimeMillis()

        val launched = scope.launch {

            // Try immediately first
            var done = block()

            while (true) {
                val timedOut = System.currentTimeMillis() - launchedAt >= timeoutMs

                if (timedOut) {
                    Timber.d("RedeemLauncher timed out")
                }

                if (done || timedOut) {
                    if (timedOut) {
                        // The flow has no replay or buffer, so if nothing is collecting at this
                        // moment, emit returns at once and the event is lost.
                        events.emit(Unit)
                    }
                    this@RedeemLauncher.cancel()
                    return@launch
                }

                // Elapsed time picks the wait: at 30 seconds the next try comes 3 seconds later,
                // and at 90 seconds it comes 10 seconds later.
                val delayTime = if (System.currentTimeMillis() - launchedAt < shortWindowMs)
                    shortDelayMs
                else
                    longDelayMs

                delay(delayTime)

                done = block()
            }
        }
        // Keeps this handle so that a later cancel or launch stops this poll.
        job = launched
        // A poll that ends with its scope (the screen that started it) is no longer running.
        launched.invokeOnCompletion { if (job === launched) running = false }
    }
}
