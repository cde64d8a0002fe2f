/*
 * Suspending action that submits a grid section's items to the holder's paging adapter as one
 * fixed PagingData; null items submit nothing.
 */
package app.explore.ui

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

class GridBindContinuation(
    val section: ExploreAdapter.ExploreItem.GridItem,
    val holder: ExploreAdapter.GridViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        section.section.items?.let { items ->
            holder.adapter.submitData(PagingData.from(items))
        }
    }
}
