/*
 * Callable that removes shopping bags, passing null to removeShoppingBags.
 */
package repository2

class RemoveShoppingBagsContinuation(private val repository: BasketRepository) {
    suspend operator fun invoke() = repository.removeShoppingBags(null)
}
