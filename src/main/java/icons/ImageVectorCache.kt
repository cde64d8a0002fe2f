/*
 * Holds one process-wide, mutable VectorImage slot that stays null until assigned.
 */
package icons

import vectorgraphics.VectorImage

object ImageVectorCache {
    @JvmField
    var cachedVector: VectorImage? = null
}
