/*
 * Fetches the next page of five items for one explore section and merges it into that section of
 * exploreState. The offset comes from sectionIndexes, seeded by loadExplore and advanced after
 * each successful fetch. Existing items keep their place, fetched items are appended when their
 * key is new, and every other section is reused unchanged.
 */
package app.explore.ui

import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSection
import com.dralavia.slapi.model.SlapiExploreSectionItem
import repository2.Resource
import repository2.getMoreSectionSuspend
import repository2.wrapApiCall

internal suspend fun ExploreViewModel.loadMoreItems(exploreId: String, sectionId: String) {
    // The offset is how many items this section already covers, e.g. a section that arrived with 3
    // items requests from offset 3.
    val offset = sectionIndexes[sectionId].toString()

    when (val result = wrapApiCall {
        lazyStoreSource.value.getMoreSectionSuspend(
            exploreId,
            sectionId,
            offset,
            "5"
        )
    }) {
        is Resource.Success -> {
            // The index advances by the requested page size of five, so offset 3 becomes 8 for the
            // next call.
            sectionIndexes[sectionId] = (sectionIndexes[sectionId] ?: 0) + 5

            val newItems = result.data

            val items = mutableListOf<SlapiExploreSectionItem>()

            items.addAll(findSection(sectionId)?.items ?: emptyList())
            // Existing items followed by the fetched ones; the loops below walk this list and skip
            // anything already copied into items, so existing entries are never added twice.
            val sectionItems = findSection(sectionId)?.items?.plus(newItems.items)

            // Append the fetched page, skipping items already present in the section
            if (newItems.itemType == "itemModel") {
                sectionItems?.forEach {
                    // Item models are keyed by model id; the key list is rebuilt for each element,
                    // so duplicates inside the fetched page are dropped too.
                    val currentList = items.map { it.itemModel.id }
                    if (!currentList.contains(it.itemModel.id)) {
                        items.add(it)
                    }
                }
            } else if (newItems.itemType == "instagramModel") {
                sectionItems?.forEach {
                    val currentList = items.map { it.instagramImageUrl }
                    if (!currentList.contains(it.instagramImageUrl)) {
                        items.add(it)
                    }
                }
            }

            // When no explore data is loaded yet, newExplore is null and the emitted state carries
            // no explore.
            val newExplore: SlapiExplore? = exploreStateFlow.value.explore?.let { exploreData ->
                val newSections = exploreData.sections.map { section ->
                    if (section.id == sectionId) {
                        SlapiExploreSection(
                            id = section.id,
                            title = section.title,
                            sectionType = section.sectionType,
                            backgroundImage = section.backgroundImage,
                            button = section.button,
                            link = section.link,
                            bodyText = section.bodyText,
                            tags = section.tags,
                            layout = section.layout,
                            items = items.toList(),
                            hasMore = section.hasMore
                        )
                    } else section
                }

                SlapiExplore(
                    id = exploreData.id,
                    sections = newSections
                )
            }
            exploreState.emit(
                exploreState.value.copy(
                    explore = newExplore,
                    hasPagedItems = true,
                    error = null
                ))

        }
        is Resource.Error -> {
            exploreState.emit(
                exploreStateFlow.value.copy(
                    error = result.error
                ))
        }
    }
}
