/*
 * Singleton ProductDetailsStatus case that carries no data.
 */
package app.productdetails

internal object Idle : ProductDetailsStatus()
