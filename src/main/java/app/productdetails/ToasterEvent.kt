/*
 * The sealed event type for the toaster view model; its subclasses must stay in this package and
 * module.
 */
package app.productdetails

import app.price.UiEvent

sealed class ToasterEvent : UiEvent
