package app.basket

import android.app.Application
import repository2.BasketRepository
import scanner.BaseViewModel

internal class TransferBasketViewModel(
    app: Application
) : BaseViewModel<BasketBaseState>(app) {

    private val repositoryLazy = lazy { container.basketRepository() }

    val repository: BasketRepository by repositoryLazy

    /**
     * Reading repository here forces repositoryLazy while the view model is being constructed.
     */
    val basketState = repository.basketFlow
}
