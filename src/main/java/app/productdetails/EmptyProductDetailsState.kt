/*
 * Singleton ToasterEvent that carries no data of its own.
 */
package app.productdetails

object EmptyProductDetailsState: ToasterEvent()
