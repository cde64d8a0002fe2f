/*
 * Sealed root of menu UI events, so subclasses such as TabSelected stay in this package.
 */
package app.menu

import app.price.UiEvent

sealed class MainEvent : UiEvent
