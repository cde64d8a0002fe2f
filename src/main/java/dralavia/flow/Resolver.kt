/*
 * Declares a suspending resolve that takes a Provider of a Source and returns a Resolution.
 */
package dralavia.flow

import resolution.Resolution
import resolution.Source

interface Resolver {
    suspend fun resolve(provider: Provider): Resolution

    interface Provider {
        fun provide(): Source
    }
}
