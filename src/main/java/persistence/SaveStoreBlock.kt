/*
 * Ignores the current StoreId and returns a new one whose store id is the storeName given at
 * construction.
 */
package persistence

import app.proto.StoreId

class SaveStoreBlock
    constructor(private val storeName: String) : suspend (StoreId) -> StoreId {

    override suspend fun invoke(storeId: StoreId): StoreId {
        return StoreId.newBuilder().apply {
            setStoreId(storeName)
        }.build()
    }
}
