package repository2

import com.dralavia.sdk.internal.repository.ProductCategory

suspend fun ProductsRepository.getDiscoverCategories(): List<ProductCategory> {
    // Fetches the tree again on every call; nothing is cached here. The top-level categories
    // are the children of the tree's root.
    return ProductMapper.mapCategory(remote.api.getDiscoverCategories()).children
}
