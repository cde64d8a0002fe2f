/*
 * Looks up a basket by redeem code via the repository API.
 */
package repository2

internal suspend fun BasketRepository.redeemCheckResultCoroutine(redeemCode: String) =
    api.getBasket(redeemCode)
