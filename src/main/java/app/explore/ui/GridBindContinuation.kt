package app.explore.ui

import kotlinx.coroutines.CoroutineScope
import w4.p_2

class GridBindContinuation(
    val section: ExploreAdapter.Item.GridItem,
    val holder: ExploreAdapter.GridVH
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null items leave the grid adapter's current contents untouched.
        section.section.items?.let { items ->
            holder.adapter.f(p_2.c.a(items))
        }
    }
}
