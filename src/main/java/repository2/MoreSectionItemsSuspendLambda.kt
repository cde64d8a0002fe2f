package repository2

/**
 * Offset and limit are passed unchanged to the paging call.
 */
suspend fun ExploreRepository.getMoreSectionSuspend(exploreId: String, sectionId: String, offset: String, limit: String) =
    api.dynamicExploreSectionPaging(exploreId, sectionId, offset, limit)
