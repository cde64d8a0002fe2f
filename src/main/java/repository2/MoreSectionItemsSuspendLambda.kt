package repository2

/**
 * pagingToken may be null and is passed unchanged to the paging call.
 */
suspend fun ExploreRepository.getMoreSectionItems(category: String, weekKey: String, rank: String, pagingToken: String?) =
    api.dynamicExploreSectionPaging(category, weekKey, rank, pagingToken)
