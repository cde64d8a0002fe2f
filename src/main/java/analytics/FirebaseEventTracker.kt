package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import logging.Logger2
import app.analytics.ScreenListener
import app.analytics.Screen
import app.analytics.ShopAction
import app.analytics.ItemListInfo
import app.analytics.Toggle

/**
 * Forwards toggles, screen changes and shop actions to Firebase Analytics. Toggles and screens go
 * through the tracker instance directly, while shop actions go through AnalyticsTracker.logEvent
 * with a typed AnalyticsEvent.
 */
public class FirebaseEventTracker : ScreenListener {
    override fun onToggle(toggle: Toggle) {
        // With no tracker instance the toggle is dropped silently, with neither a log line nor a
        // retry. The property is not set later when an instance appears.
        val t = AnalyticsTracker.getInstance() ?: return
        // The key is computed by the same call as on the next line, so the logged key always
        // matches the key that gets set.
        Logger2.i("Analytics: set user property: ${t.userTypeKey(toggle)} = ${toggle.value}")
        // The value is sent exactly as toggle.value holds it. Setting the same key again replaces
        // the earlier value for this user.
        t.analytics.setUserProperty(t.userTypeKey(toggle), toggle.value)
    }

    /**
     * Each reported screen sends a SCREEN_VIEW event whose screen_name is a fixed lowercase
     * snake_case string. Reports group views by that string, so renaming one splits its history
     * under two names.
     */
    override fun onScreenChanged(screen: Screen) {
        when (screen) {
            Screen.Scanner -> {
                // This return leaves onScreenChanged entirely, not just this branch. No log line
                // is written, so a missing tracker is invisible in the logs. Every branch below
                // behaves the same way.
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: scanner")
                // The log line and the event name the same string. Keep the two in step when
                // editing a branch.
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "scanner")
                }
            }

            Screen.ProductDetails -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: product_details")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "product_details")
                }
            }

            Screen.StoreView -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: store_view")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "store_view")
                }
            }

            Screen.Discover -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: discover")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "discover")
                }
            }

            Screen.DiscoverSearch -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: discover_search")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "discover_search")
                }
            }

            Screen.Category -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: category")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "category")
                }
            }

            Screen.Favourites -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: favourites")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "favourites")
                }
            }

            Screen.Basket -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: basket")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "basket")
                }
            }

            Screen.Redeem -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: redeem")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "redeem")
                }
            }

            Screen.RedeemSuccess -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: redeem_success")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "redeem_success")
                }
            }

            Screen.Checkout -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: checkout")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "checkout")
                }
            }

            // The checkout camera flow reports its intro and its scanner as separate screens, so
            // the step where users stop can be told apart.
            Screen.CheckoutCameraIntro -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: checkout_camera_intro")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "checkout_camera_intro")
                }
            }

            Screen.CheckoutCameraScanner -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: checkout_camera_scanner")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "checkout_camera_scanner")
                }
            }

            // Checkout success and its list view are separate screen names. The same visit can
            // produce both.
            Screen.CheckoutSuccess -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: checkout_success")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "checkout_success")
                }
            }

            Screen.CheckoutSuccessList -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: checkout_success_list")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "checkout_success_list")
                }
            }

            Screen.CheckoutFailure -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: checkout_failure")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "checkout_failure")
                }
            }

            Screen.Profile -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: profile")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "profile")
                }
            }

            Screen.ProfilePersonalDetails -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: profile_personal_details")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "profile_personal_details")
                }
            }

            Screen.ProfileManageAccount -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: profile_manage_account")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "profile_manage_account")
                }
            }

            Screen.ProfilePurchases -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: profile_purchases")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "profile_purchases")
                }
            }

            Screen.ProfileReturns -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: profile_returns")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "profile_returns")
                }
            }

            Screen.StorePicker -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: store_picker")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "store_picker")
                }
            }

            Screen.TransferBasket -> {
                val t = AnalyticsTracker.getInstance() ?: return
                Logger2.i("Analytics: screen: transfer_basket")
                t.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, "transfer_basket")
                }
            }

            else -> {
                // Screens without a branch above send no event and only log a warning. A new
                // Screen value is unreported until it gets its own branch.
                Logger2.w("Screen not reported: $screen")
            }
        }
    }

    /**
     * Only ViewItem reads list, and list may be null. Every other action ignores it.
     */
    override fun onItemClicked(event: ShopAction, list: ItemListInfo?) {
        when (event) {
            is ShopAction.ScanBegin -> {
                // Sent when a scan begins, before any product is resolved. Only barcode fields are
                // available here, so no product is attached.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ScannedGtin(
                        gtin = event.barcode.gtin,
                        tagType = event.barcode.tagType,
                        tagInformation = event.barcode.tagInformation
                    )
                )
            }
            is ShopAction.ScanComplete -> {
                // A successful scan carries the resolved product alongside the scanned gtin.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ScanResult.Success(
                        gtin = event.barcode.gtin,
                        product = event.product
                    )
                )
            }
            is ShopAction.ScanError -> {
                // A failed scan reports the error message as the reason, paired with the gtin that
                // was scanned.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ScanResult.Failed(
                        gtin = event.barcode.gtin,
                        reason = event.message
                    )
                )
            }
            is ShopAction.ViewItem -> {
                // listName is null when the item was opened without list context. The event is
                // still sent in that case.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ViewedItem(
                        product = event.product,
                        listName = list?.listName
                    )
                )
            }
            is ShopAction.AddToBasket -> {
                // Cart add and remove events carry the whole basket as well as the product, so
                // basket-level values can be read off each change.
                AnalyticsTracker.logEvent(AnalyticsEvent.AddToCart(event.product, event.basket))
            }
            is ShopAction.RemoveFromBasket -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.RemoveFromCart(event.product, event.basket))
            }
            is ShopAction.PauseItem -> {
                // Pausing and unpausing an item are reported separately from removal and carry the
                // same product and basket pair.
                AnalyticsTracker.logEvent(AnalyticsEvent.PauseItem(event.product, event.basket))
            }
            is ShopAction.UnpauseItem -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.UnpauseItem(event.product, event.basket))
            }
            is ShopAction.ViewBasket -> {
                // A null basket sends no ViewCart event and only logs a warning naming the action.
                event.basket?.let {
                    AnalyticsTracker.logEvent(AnalyticsEvent.ViewCart(it))
                } ?: Logger2.w("No basket found when reporting: $event")
            }
            is ShopAction.VisitWeb -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.OpenUrl(event.url, event.product))
            }
            is ShopAction.ShareItem -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.ShareProduct(event.product))
            }
            is ShopAction.SelectStore -> {
                // Selecting, changing, entering and exiting a store, and scanning a store QR code,
                // all report the same three store fields: id, name and region.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.SelectStore(
                        id = event.store.id,
                        name = event.store.name,
                        region = event.store.region
                    )
                )
            }
            is ShopAction.ChangeStore -> {
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ChangeStore(
                        id = event.store.id,
                        name = event.store.name,
                        region = event.store.region
                    )
                )
            }
            is ShopAction.CashierCheckout -> {
                // Cashier redemption is reported as a begin/complete pair, both with the basket. A
                // begin without a matching complete marks a redemption that did not finish.
                AnalyticsTracker.logEvent(AnalyticsEvent.CartRedeemBegin(event.basket))
            }
            is ShopAction.RedeemConfirmation -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.CartRedeemComplete(event.basket))
            }
            is ShopAction.AddToWishlist -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.AddToWishlist(event.product))
            }
            is ShopAction.RemoveFromWishlist -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.RemoveFromWishlist(event.product))
            }
            is ShopAction.Search -> {
                // suggested separates a search picked from suggestions from a term the user typed.
                // Both are sent under the same event.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.Search(
                        term = event.term,
                        suggested = event.suggested
                    )
                )
            }
            is ShopAction.BrowseCategory -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.Browse(category = event.category))
            }
            is ShopAction.InAppCheckout -> {
                // guest is sent with the checkout start, so guest and signed-in checkouts can be
                // split apart in reports.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.BeginCheckout(
                        guest = event.guest,
                        basket = event.basket
                    )
                )
            }
            is ShopAction.PurchaseComplete -> {
                // Failed purchases use the same event, told apart only by the success flag.
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.PurchaseComplete(
                        success = event.success,
                        basket = event.basket
                    )
                )
            }
            is ShopAction.Reset -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.ConfirmLocation)
            }
            is ShopAction.LocationPermission -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.LocationPermission(event.granted))
            }
            is ShopAction.Start -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.OpenSettings)
            }
            is ShopAction.Stop -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.OtherLocationOptions)
            }
            is ShopAction.EnterStore -> {
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.EnterStore(
                        id = event.store.id,
                        name = event.store.name,
                        region = event.store.region
                    )
                )
            }
            is ShopAction.ExitStore -> {
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ExitStore(
                        id = event.store.id,
                        name = event.store.name,
                        region = event.store.region
                    )
                )
            }
            is ShopAction.ScannedStoreQr -> {
                AnalyticsTracker.logEvent(
                    AnalyticsEvent.ScannedStoreQr(
                        id = event.store.id,
                        name = event.store.name,
                        region = event.store.region
                    )
                )
            }
            is ShopAction.Idle -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.CheckoutNotAvailable)
            }
            is ShopAction.Pause -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.CheckoutWrongCountry)
            }
            is ShopAction.BasketTransferBegin -> {
                // The basket transfer begin event carries the basket. Claim success carries a
                // basket and claim failure carries the error, so the two claim outcomes can be
                // counted separately.
                AnalyticsTracker.logEvent(AnalyticsEvent.BasketTransferBegin(event.basket))
            }
            is ShopAction.Resume -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.CartTransferComplete)
            }
            is ShopAction.BasketClaimSuccess -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.BasketClaimSuccess(event.basket))
            }
            is ShopAction.BasketClaimFailed -> {
                AnalyticsTracker.logEvent(AnalyticsEvent.BasketClaimFailed(event.error))
            }
            is ShopAction.BasketDelete -> {
                // A basket deletion is reported with the basket that was deleted.
                AnalyticsTracker.logEvent(AnalyticsEvent.BasketDelete(event.basket))
            }
            else -> Logger2.w("Event not reported: $event")
        }
    }

}
