/*
 * Orders stores nearest-first by straight-line distance from one fixed location given at
 * construction.
 */
package app.usecase.store

import android.location.Location
import repository2.Store
import app.util2.toLocation

class DistanceComparator(private val location: Location) : Comparator<Store> {
    override fun compare(o1: Store, o2: Store): Int {
        val comparison = location.distanceTo(o1.toLocation())
        return compareValues(comparison, location.distanceTo(o2.toLocation()))
    }
}
