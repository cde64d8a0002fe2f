/*
 * Enumerates the screen identifiers passed to ScreenListener.onScreenChanged, one constant per
 * reported screen, covering scanning, discovery, basket, redeeming, checkout, profile and store
 * picking.
 */
package app.analytics

/**
 * Identifiers of the screens reported to the listener.
 */
enum class Screen {
    Scanner,
    ProductDetails,
    StoreView,
    Discover,
    DiscoverSearch,
    Category,
    Favourites,
    Basket,
    Redeem,
    RedeemSuccess,
    Checkout,
    CheckoutCameraIntro,
    CheckoutCameraScanner,
    CheckoutSuccess,
    CheckoutSuccessList,
    CheckoutFailure,
    Profile,
    ProfilePersonalDetails,
    ProfileManageAccount,
    ProfilePurchases,
    ProfileReturns,
    StorePicker,
    TransferBasket
}
