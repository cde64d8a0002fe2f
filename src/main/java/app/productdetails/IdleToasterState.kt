/*
 * Stateless singleton ToasterEvent; every use shares this one instance.
 */
package app.productdetails

internal object IdleToasterState : ToasterEvent()
