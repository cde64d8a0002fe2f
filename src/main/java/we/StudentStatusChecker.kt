package we

import repository2.BasketRepository
import repository2.GetBasketContinuation
import repository2.UserRepository
import repository2.wrapApiCall

/**
 * After the user's details are saved, the basket is fetched again, so that its prices follow the
 * user's student status. A failed fetch keeps the basket as it was.
 */
internal class StudentStatusChecker(
    private val userRepository: UserRepository,
    private val basketRepository: BasketRepository,
) {
    suspend fun check() {
        if (userRepository.userDetailsState.value == null) return
        wrapApiCall { GetBasketContinuation(basketRepository)() }
    }
}
