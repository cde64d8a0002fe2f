package repository2

import app.remote.ProductsDataDto

suspend fun ProductsRepository.fetchProductsByCategory(
    category: String,
    pageOffset: String,
    sort: String
): ProductsPage {
    val response: ProductsDataDto = remote.api.fetchProductsByCategory(
        category = category,
        pageOffset = pageOffset,
        sort = sort,
        filter = ::isValid
    )

    // Imageless products are dropped here, so the list may hold fewer items than productCount
    // reports.
    return ProductsPage(
        products = response.products.map { it.toProduct() }
            .filter { it.hasImage() },
        productCount = response.productCount
    )
}
