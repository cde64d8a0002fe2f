/*
 * Immutable value pairing a store's id and name with its coordinates.
 */
package developer

data class StoreOverride(val storeId: String, val name: String, val latitude: Double, val longitude: Double)
