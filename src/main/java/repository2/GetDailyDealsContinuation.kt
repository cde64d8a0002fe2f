/*
 * Loads daily-deal variants and fetches items for the first 25 of them. It keeps only items that
 * have images and pass validation, and returns them as products.
 */
package repository2

import com.dralavia.sdk.internal.repository.Product

internal class GetDailyDealsContinuation(private val repository: ProductsRepository) : suspend () -> List<Product> {
	override suspend fun invoke(): List<Product> {
		val linkDto = repository.remote.api.fetchDailyDealItemVariants()

		val productCodes = linkDto.take(25).map {
			it.variantNo
		}

		return repository.remote.api.fetchItemsByVariant(productCodes) { item ->
			!item.images.isNullOrEmpty() && ProductMapper.isValid(item)
		}
			.map {
				ProductMapper.toProduct(it)
			}
			.distinctBy {
				it.articleNo
			}
	}
}
