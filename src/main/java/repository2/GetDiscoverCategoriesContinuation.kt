package repository2

suspend fun ProductsRepository.getDiscoverCategories(): List<ProductCategory> {
    // Fetches the list again on every call; nothing is cached here.
    return remote.api.fetchStaticCategoryList().toProductCategory()
}
