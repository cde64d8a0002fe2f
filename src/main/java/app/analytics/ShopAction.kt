package app.analytics

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.Product
import repository2.Store

/// Tracked events
sealed class ShopAction {
    /**
     * Events without data are singleton objects, so every reference is the same instance and a
     * when can match them without is.
     */
    object Reset : ShopAction()
    object Start : ShopAction()
    object Stop : ShopAction()
    object Idle : ShopAction()
    object Pause : ShopAction()
    // Scanning: begin, complete, error
    data class ScanBegin(val barcode: ProcessedBarcode) : ShopAction()
    /**
     * Both scan outcomes keep the scanned barcode, so they can be paired with a ScanBegin holding
     * an equal barcode.
     */
    data class ScanComplete(val barcode: ProcessedBarcode, val product: Product) : ShopAction()
    /**
     * Data class equality compares every field, so repeated errors with the same barcode and
     * message are equal.
     */
    data class ScanError(val barcode: ProcessedBarcode, val message: String) : ShopAction()
    // View product details
    data class ViewItem(val product: Product) : ShopAction()
    // Add product to basket
    data class AddToBasket(val product: Product, val basket: Basket) : ShopAction()
    // Remove a product from basket
    data class RemoveFromBasket(val product: Product, val basket: Basket) : ShopAction()
    // Pause an item in the basket
    data class PauseItem(val product: Product, val basket: Basket) : ShopAction()
    // Unpause an item in the basket
    data class UnpauseItem(val product: Product, val basket: Basket) : ShopAction()
    // View the basket
    data class ViewBasket(val basket: Basket?) : ShopAction()
    // Visit a url, optionally for a product
    data class VisitWeb(val url: String, val product: Product?) : ShopAction()
    // Shares an item
    data class ShareItem(val product: Product) : ShopAction()
    // Selects a store
    data class SelectStore(val store: Store) : ShopAction()
    // Changes the store
    data class ChangeStore(val store: Store) : ShopAction()
    // Checkout via cashier
    data class CashierCheckout(val basket: Basket) : ShopAction()
    // Redeem confirmation
    data class RedeemConfirmation(val basket: Basket) : ShopAction()
    // User adds product to wishlist
    data class AddToWishlist(val product: Product) : ShopAction()
    // Product removed from wishlist
    data class RemoveFromWishlist(val product: Product) : ShopAction()
    // A user logout was attempted
    data class Logout(val success: Boolean) : ShopAction()
    // A search for a product
    data class Search(val term: String, val suggested: Boolean) : ShopAction()
    // Items browsed by category
    data class BrowseCategory(val category: String) : ShopAction()
    // User starts in-app checkout
    data class InAppCheckout(val guest : Boolean, val basket : Basket) : ShopAction()
    // Purchase complete
    data class PurchaseComplete(val success : Boolean, val basket : Basket) : ShopAction()

    // Location permission result
    data class LocationPermission(val granted: Boolean) : ShopAction()
    // Shop QR scanned
    data class ScannedStoreQr(val store: Store) : ShopAction()
    // Entering a store
    data class EnterStore(val store: Store) : ShopAction()
    // Exiting a store
    data class ExitStore(val store: Store) : ShopAction()

    /// Basket transfer
    data class BasketTransferBegin(val basket: Basket) : ShopAction()
    /**
     * Unlike BasketTransferBegin, the end event carries no basket, so a listener that needs to
     * know which transfer ended must keep it from the begin event.
     */
    object Resume : ShopAction()
    data class BasketClaimSuccess(val basket: Basket) : ShopAction()
    /**
     * A failed claim reports only the error text; no basket is attached.
     */
    data class BasketClaimFailed(val error: String) : ShopAction()
    data class BasketDelete(val basket: Basket) : ShopAction()
}
