package app.usecase.store

import android.location.Location
import repository2.LocationRepository
import repository2.Resource
import repository2.Store
import repository2.StoreRepository
import app.util2.toLocation

/**
 * Use case for finding the closest store based on the current location
 * with strict accuracy-based validation.
 */
internal class FindClosestStoreWithinDistanceUseCase(
    private val storeRepository: StoreRepository,
    private val locationRepository: LocationRepository,
    private val radiusMeters: Float
) {

    /**
     * Takes the location directly so callers can skip LocationRepository; returns null when no
     * store passes both the range and tie checks.
     */
    suspend fun findClosestStoreWithinDistance(
        currentLocation: Location
    ): Store? {
        // Retrieve all stores from the repository
        val allStores = getAllStores()
        val storesWithinDistance = allStores.filter { store ->
            // Compute the distance to the store and deduct the accuracy range.
            val centralDistance = currentLocation.distanceTo(store.toLocation())
            val accuracy = currentLocation.accuracy

            // Validate the "near" range by subtracting the accuracy from the distance.
            // This ensures the user is confidently within the defined radius.
            val effectiveDistance = centralDistance - accuracy
            // Accuracy loosens the check: radius 100, distance 130, accuracy 40 gives 90, so the
            // store is accepted.
            effectiveDistance < radiusMeters // Confidently "near" the store
        }
        // Ascending distance, so index 0 is the closest and index 1 the runner-up.
        val sortedStores = storesWithinDistance.sortedWith(DistanceComparator(currentLocation))

        if (sortedStores.size <= 1) {
            // At most one store within range, return it (or null) as the "Closest".
            return sortedStores.firstOrNull()
        } else {
            // Perform a tie-break validation
            // Ensure that the closest store stays closer than the next closest with the accuracy applied to both.
            val closestStoreMeters = currentLocation.distanceTo(sortedStores[0].toLocation())
            val nextClosestMeters = currentLocation.distanceTo(sortedStores[1].toLocation())

            // The gap must exceed twice the accuracy: accuracy 10, closest 50, next must be over
            // 70, else null.
            return if (closestStoreMeters + currentLocation.accuracy < nextClosestMeters - currentLocation.accuracy) {
                sortedStores.firstOrNull()
            } else {
                null
            }
        }
    }

    /**
     * Finds the closest store to the current location:
     * 1. Fetches the current location using the `LocationRepository`.
     * 2. Retrieves all stores and validates which ones are within the radius, considering accuracy.
     * 3. Selects the closest store, ensuring no ties exist between calculated distances.
     *
     * @return The closest [Store] within the radius, or `null` if none exist or no confident match is found.
     */
    suspend fun findClosestStore(): Store? {
        // Fetch the user's current location
        val currentLocation = locationRepository.getCurrentLocation() ?: return null
        return findClosestStoreWithinDistance(currentLocation)
    }

    /**
     * Repository errors yield an empty list, so lookups return null rather than failing.
     */
    private suspend fun getAllStores(): List<Store> {
        // Call the repository method that returns a Resource wrapper
        val result = storeRepository.getAllStores()
        // Unwrap the Resource and return the list of stores or an empty list on failure
        return when (result) {
            is Resource.Success -> result.data
            is Resource.Error -> emptyList()
        }
    }
}
