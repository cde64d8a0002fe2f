/*
 * Routes events to registered handlers and runs stored actions when a trigger fires. dispatch
 * hands an event to the first handler in the set whose matches accepts it, while trigger runs the
 * action last registered for that trigger object. Handlers compare equal by class alone, so the
 * set holds at most one handler of each class. The default Navigator resolves no links and does
 * nothing when opened or closed.
 */
package app.explore

import android.net.Uri

class EventDispatcher {

    abstract class Trigger {
        object ScanTrigger : Trigger()
        object DeleteItemTrigger : Trigger()
        object PauseItemTrigger : Trigger()
        object AddItemTrigger : Trigger()
        object UnpauseItemTrigger : Trigger()
    }

    abstract class Event {
        class TextEvent(val payload: String?) : Event()
        object ScanEvent : Event()
        object CloseEvent : Event()
        object BackEvent : Event()
    }

    open class Navigator {
        open fun resolveLink(uri: Uri): String? {
            return null
        }

        open fun resolveDeepLink(uri: Uri): String? {
            return null
        }

        open fun onOpened() {

        }

        open fun onClosed() {

        }
    }

    abstract class Handler2 {
        abstract fun matches(event: Event): Boolean

        abstract fun handle(event: Event)

        /**
         * Two handlers are equal when they share a class, whatever their callbacks, so a second
         * TextHandler cannot join a set that already holds one.
         */
        override fun equals(other: Any?): Boolean {
            return other != null && other::class == this::class
        }

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

        class TextHandler(
            val callback: (String) -> Unit
        ) : Handler2() {
            override fun matches(event: Event): Boolean {
                return event is Event.TextEvent
            }

            /**
             * A TextEvent whose payload is null is dropped without calling the callback.
             */
            override fun handle(event: Event) {
                (event as? Event.TextEvent)
                    ?.payload
                    ?.let { text ->
                        callback(text)
                    }
            }
        }

        class AnimationHandler(
            val callback: () -> Unit
        ) : Handler2() {
            override fun matches(event: Event): Boolean {
                return event is Event.CloseEvent
            }

            override fun handle(event: Event) {
                if (event is Event.CloseEvent) {
                    callback()
                }
            }
        }

        class LevelUpHandler(
            val callback: () -> Unit
        ) : Handler2() {
            override fun matches(event: Event): Boolean {
                return event is Event.BackEvent
            }

            override fun handle(event: Event) {
                if (event is Event.BackEvent) {
                    callback()
                }
            }
        }

        class BagHandler(
            val callback: () -> Unit
        ) : Handler2() {
            override fun matches(event: Event): Boolean {
                return event is Event.ScanEvent
            }

            override fun handle(event: Event) {
                if (event is Event.ScanEvent) {
                    callback()
                }
            }
        }
    }

    var navigator: Navigator = Navigator()

    /**
     * Keyed by the trigger singletons, so registering again for the same trigger replaces the
     * earlier action.
     */
    val triggerActions = mutableMapOf<Trigger, () -> Unit>()

    /**
     * mutableSetOf keeps insertion order, so dispatch checks handlers in the order they were first
     * added.
     */
    val handlers = mutableSetOf<Handler2>()

    // Only the first handler that accepts the event gets to handle it.
    fun dispatch(event: Event) {
        handlers.firstOrNull { it.matches(event = event) }?.handle(event)
    }

    fun trigger(trigger: Trigger) {
        // A trigger with no registered action is ignored.
        triggerActions[trigger]?.invoke()
    }

    fun addHandler(handler: Handler2) {
        // If a handler of the same class is already present, add returns false and the earlier
        // handler and its callback stay in place.
        handlers.add(handler)
    }

    fun registerAction(trigger: Trigger, action: () -> Unit) {
        triggerActions[trigger] = action
    }
}
