package app.basket

// What the basket view model asks its screen to do; the screen (BasketFragment) handles each.

/** The checkout button's destinations (BasketViewModel.getCheckoutButtonDestination). */
object OpenCheckout : BasketEvent()
object OpenCheckoutLogin : BasketEvent()
object OpenRedeem : BasketEvent()
object OpenTransferBasket : BasketEvent()

/** A basket from another device was claimed: the claimed sheet. */
object OpenBasketClaimed : BasketEvent()

object OpenScanner : BasketEvent()
object OpenSelectStore : BasketEvent()
object OpenProfile : BasketEvent()

/** Asks to confirm before the basket is deleted. */
object ShowDeleteBasketDialog : BasketEvent()

/** The store changed while the basket held items: the notice dialog. */
object StoreChanged : BasketEvent()

/** The student status check found no valid status. */
object InvalidStudentDiscount : BasketEvent()
