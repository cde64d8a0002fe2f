/*
 * Each event pairs a fixed name with a parameter map. Parameterless objects take the empty default
 * map. The classes build their maps in the constructor call, joining small maps from the file's
 * private helpers with Kotlin's map plus, where a key on the right replaces the same key on the
 * left. Product and basket maps both carry currency, so in an event built as product plus basket,
 * the basket's currency is the one kept. Null arguments stay in the map as null values rather than
 * being dropped.
 */
package analytics

import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.Product

/**
 * An event sent to Firebase Analytics: its name and the parameters that go into its Bundle.
 */
sealed class AnalyticsEvent(val name: String, val params: Map<String, Any?> = emptyMap()) {

    /**
     * Objects are single instances, so the same event value is reused on every send, and none of
     * them has parameters.
     */
    object SignIn : AnalyticsEvent("login")
    object SignInAuto : AnalyticsEvent("login_auto")
    object SignOut : AnalyticsEvent("logout")
    object SignUpEmailSent : AnalyticsEvent("sign_up_email_sent")
    object OnboardingUser : AnalyticsEvent("onboarding_user")
    object DeleteAccount : AnalyticsEvent("delete_account")
    object OpenProfile : AnalyticsEvent("open_profile")
    object DownloadApp : AnalyticsEvent("download_app")
    object ConfirmLocation : AnalyticsEvent("confirm_location")
    object OpenSettings : AnalyticsEvent("open_settings")
    object OtherLocationOptions : AnalyticsEvent("other_location_options")
    object CheckoutNotAvailable : AnalyticsEvent("checkout_not_available")
    object CheckoutWrongCountry : AnalyticsEvent("checkout_wrong_country")
    object CartTransferComplete : AnalyticsEvent("cart_transfer_complete")

    /**
     * All three arguments may be null and are stored as null-valued entries, so the map always has
     * these three keys.
     */
    class ScannedGtin(gtin: String?, tagType: String?, tagInformation: String?) : AnalyticsEvent(
        "scanned_gtin", mapOf("gtin" to gtin, "tag_type" to tagType, "tag_information" to tagInformation)
    )

    /**
     * Success and Failed share one event name. The success flag tells them apart, and only Failed
     * carries a reason.
     */
    sealed class ScanResult(params: Map<String, Any?>) : AnalyticsEvent("scan_result", params) {
        /**
         * The product's keys are item_id, item_name, item_brand and currency, none of which clash
         * with gtin or success.
         */
        class Success(gtin: String?, product: Product) :
            ScanResult(mapOf("gtin" to gtin, "success" to true) + product.params())

        class Failed(gtin: String?, reason: String) :
            ScanResult(mapOf("gtin" to gtin, "success" to false, "reason" to reason))
    }

    class ViewedItem(product: Product, listName: String?) :
        AnalyticsEvent("view_item", product.params() + ("item_list_name" to listName))

    /**
     * For example, a product priced in one currency and a basket in another yield one currency
     * entry, the basket's, since its map is added last. The same holds for the three events below.
     */
    class AddToCart(product: Product, basket: Basket) :
        AnalyticsEvent("add_to_cart", product.params() + basket.params())

    class RemoveFromCart(product: Product, basket: Basket) :
        AnalyticsEvent("remove_from_cart", product.params() + basket.params())

    class PauseItem(product: Product, basket: Basket) :
        AnalyticsEvent("pause_item", product.params() + basket.params())

    class UnpauseItem(product: Product, basket: Basket) :
        AnalyticsEvent("unpause_item", product.params() + basket.params())

    class ViewCart(basket: Basket) : AnalyticsEvent("view_cart", basket.params())

    /**
     * Without a product only url is sent. With one, the product keys follow it.
     */
    class OpenUrl(url: String, product: Product?) :
        AnalyticsEvent("open_url", mapOf("url" to url) + (product?.params() ?: emptyMap()))

    class ShareProduct(product: Product) : AnalyticsEvent("share", product.params())

    /**
     * The five store events share storeParams, so they differ only in name.
     */
    class SelectStore(id: String, name: String, region: String?) :
        AnalyticsEvent("select_store", storeParams(id, name, region))

    class ChangeStore(id: String, name: String, region: String?) :
        AnalyticsEvent("change_store", storeParams(id, name, region))

    class EnterStore(id: String, name: String, region: String?) :
        AnalyticsEvent("enter_store", storeParams(id, name, region))

    class ExitStore(id: String, name: String, region: String?) :
        AnalyticsEvent("exit_store", storeParams(id, name, region))

    class ScannedStoreQr(id: String, name: String, region: String?) :
        AnalyticsEvent("scanned_store_qr", storeParams(id, name, region))

    class CartRedeemBegin(basket: Basket) : AnalyticsEvent("cart_redeem_begin", basket.params())
    class CartRedeemComplete(basket: Basket) : AnalyticsEvent("cart_redeem_complete", basket.params())

    class AddToWishlist(product: Product) : AnalyticsEvent("add_to_wishlist", product.params())
    class RemoveFromWishlist(product: Product) : AnalyticsEvent("remove_from_wishlist", product.params())

    class Search(term: String, suggested: Boolean) :
        AnalyticsEvent("search", mapOf("search_term" to term, "suggested" to suggested))

    class Browse(category: String) : AnalyticsEvent("browse", mapOf("category" to category))

    /**
     * guest is added after the basket keys. basket.params has no guest key, so nothing is
     * replaced.
     */
    class BeginCheckout(guest: Boolean, basket: Basket) :
        AnalyticsEvent("begin_checkout", basket.params() + ("guest" to guest))

    class PurchaseComplete(success: Boolean, basket: Basket) :
        AnalyticsEvent("purchase_complete", basket.params() + ("success" to success))

    class LocationPermission(granted: Boolean) :
        AnalyticsEvent("location_permission", mapOf("granted" to granted))

    class BasketTransferBegin(basket: Basket) : AnalyticsEvent("basket_transfer_begin", basket.params())
    class BasketClaimSuccess(basket: Basket) : AnalyticsEvent("basket_claim_success", basket.params())
    class BasketClaimFailed(error: String) : AnalyticsEvent("basket_claim_failed", mapOf("error" to error))
    class BasketDelete(basket: Basket) : AnalyticsEvent("basket_delete", basket.params())
}

private fun Product.params(): Map<String, Any?> =
    mapOf("item_id" to id, "item_name" to name, "item_brand" to brand, "currency" to currency)

/**
 * items is the count of entries in the basket's item list, so a basket with two lines gives 2.
 */
private fun Basket.params(): Map<String, Any?> =
    mapOf("basket_id" to id, "currency" to currency, "items" to items.size)

private fun storeParams(id: String, name: String, region: String?): Map<String, Any?> =
    mapOf("store_id" to id, "store_name" to name, "region" to region)
