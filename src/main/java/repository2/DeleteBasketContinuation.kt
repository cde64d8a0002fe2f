/*
 * Deletes a basket remotely, then resets local basket state.
 */
package repository2

suspend fun BasketRepository.deleteBasket(basketId: String): Resource<Unit> = wrapApiCall {
    api.deleteBasket(basketId)
    resetBasket()
}
