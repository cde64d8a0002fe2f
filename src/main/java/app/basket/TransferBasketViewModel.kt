/*
 * Exposes the provider's basket repository and its basket flow; because basketState reads
 * repository during construction, the lazy repository is created right away.
 */
package app.basket

import android.app.Application
import app.scanner.repositoryProvider
import repository2.BasketRepository
import app.scanner.BaseViewModel

internal class TransferBasketViewModel(
    app: Application
) : BaseViewModel<BasketBaseState>(app) {

    private val repositoryLazy = lazy { repositoryProvider.basketRepository() }

    val repository: BasketRepository by repositoryLazy

    val basketState = repository.basketFlow
}
