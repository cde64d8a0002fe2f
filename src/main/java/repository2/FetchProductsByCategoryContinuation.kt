package repository2

suspend fun ProductsRepository.fetchProductsByCategory(
    category: String,
    numberOfRecordsPerPage: String,
    skipNumberOfRecords: String
): Resource<ProductsPage> = wrapApiCall {
    val response = remote.api.getDiscoverItemsByCategory(
        category,
        numberOfRecordsPerPage,
        skipNumberOfRecords,
        ProductMapper::isValid
    )

    // Imageless products are dropped here, so the list may hold fewer items than total
    // reports.
    ProductsPage(
        products = response.items.map { ProductMapper.toProduct(it) }
            .filter { it.hasImage() },
        total = response.totalCount
    )
}
