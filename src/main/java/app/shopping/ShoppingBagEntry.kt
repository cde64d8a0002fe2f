/*
 * Shared contract for bag entries: each exposes an id and quantity.
 */
package app.shopping

interface ShoppingBagEntry {
    val id: String
    val quantity: Int
}
