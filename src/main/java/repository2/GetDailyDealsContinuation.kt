package repository2

import com.dralavia.sdk.internal.repository.Product

suspend fun ProductsRepository.getDailyDeals(): List<Product> {
	val linkDto = remote.api.fetchCategoryAndPageOffset()

	// Caps the lookup at the first 25 links.
	val productCodes = linkDto.take(25).map {
		it.productNumber
	}

	return remote.api.fetchProductsByCodes(productCodes) { item ->
		!item.images.isNullOrEmpty() && isValid(item)
	}
		.map {
			it.toProduct()
		}
		.distinctBy {
			// Keeps the first product per articleNo.
			it.articleNo
		}
}
