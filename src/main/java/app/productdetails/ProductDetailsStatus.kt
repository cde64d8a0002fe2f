package app.productdetails

/**
 * What the personal shopper's product toaster reports once "Add item" is handled.
 */
sealed class ProductDetailsStatus : ToasterEvent()
