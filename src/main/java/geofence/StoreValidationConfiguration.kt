/*
 * Store validation settings with defaults for distance to store, period of validity and geofencing
 * update interval; toString prints all three values.
 */
package geofence

data class StoreValidationConfiguration(
    val distanceToStore: Float = 150f,
    val periodOfValidity: Long = 1800L,
    val geofencingUpdateInterval: Long = 10
) {
    override fun toString(): String {
        return "SlStoreValidationConfiguration(distanceToStore=$distanceToStore, " +
                "periodOfValidity=$periodOfValidity, geofencingUpdateInterval=$geofencingUpdateInterval)"
    }
}
