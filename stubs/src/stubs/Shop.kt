// Stand-in for the app's REST backend (and its sign-in token endpoint), written for this project to run
// the app and its tests here; it is not the real service and calls nothing outside this machine.
// This file: the state behind the calls, kept in memory for one run: users and their tokens, the
// mails the service would send, baskets per user and store with their totals, wishlists, delivery
// sessions, payment transactions and purchases (history and receipts).
package stubs

import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiBasketItem
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiCreateBasket
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiDelivery
import com.dralavia.slapi.model.SlapiDeliveryInfo
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiPaymentItem
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryItem
import com.dralavia.slapi.model.SlapiPurchaseHistoryItemExtras
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import com.dralavia.slapi.model.SlapiPutShoppingBags
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUpdateUserRsp
import com.dralavia.slapi.model.SlapiUserRsp
import com.dralavia.slapi.model.SlapiWishlist
import com.dralavia.slapi.model.SlapiWishlistItem
import com.dralavia.slapi.model.SlapiXForYInformation
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom

/** A mail the service would have sent: a verification or login code, or a copy of the user's data. */
class Mail(val to: String, val subject: String, val body: String, val code: String?)

internal const val TOKEN_NOT_FOUND = "User for the given Token was not found!"

internal class Shop(private val catalogue: Catalogue, private val baseUrl: () -> String) {

    private class User(val id: String, val clientId: String, val brand: String) {
        var email: String? = null
        var name: String? = null
        var isStudent = false
        var termsAcceptedDate: String? = null
        val userId: String get() = email ?: id
        val wishlist = mutableListOf<WishEntry>()
    }

    private class WishEntry(val articleNo: String, val season: String, val dateAdded: String)

    private class Pending(val login: Boolean, val userId: String, val token: String?, val request: SlapiRequestUserVerification?)

    private class Row(val position: Int, val item: CatalogueItem, var paused: Boolean, val gtin: String?, val tagType: String?, val tagInformation: String?)

    private class Basket(val id: String, var ownerId: String, var storeId: String, var transferable: Boolean) {
        val rows = mutableListOf<Row>()
        var nextRow = 1
        var bags = 0
        var redeemed = false
        var paid = false
        var purchased = false
    }

    private class Totals(
        val finals: Map<Int, BigDecimal>, val free: Set<Int>, val white: BigDecimal, val final: BigDecimal,
        val bagCost: BigDecimal, val level: Int, val progress: Double, val levelDiscount: BigDecimal, val campaigns: List<XForY>,
    ) {
        val due: BigDecimal get() = final + bagCost
    }

    private enum class TxState { OPEN, INITIATED, DONE }

    private class Transaction(val id: String, val basketId: String, val ownerId: String) {
        var state = TxState.OPEN
        var returnUrl: String? = null
    }

    private class DeliverySession(val id: String, val basketId: String, var option: Priced)

    /** A purchase (or, [refund], a return) of a user of the run ([ownerId]) or of the data's user with [email]. */
    private class Purchase(val ownerId: String?, val email: String?, val refund: Boolean, val date: LocalDateTime, val entry: SlapiPurchaseHistoryItem, val html: String)

    private val users = mutableMapOf<String, User>()
    private val userTokens = mutableMapOf<String, String>()
    private val pending = mutableMapOf<String, Pending>()
    private val baskets = linkedMapOf<String, Basket>()
    private val transactions = mutableListOf<Transaction>()
    private val deliveries = mutableMapOf<String, DeliverySession>()
    private val purchases = mutableListOf<Purchase>()
    val mails = mutableListOf<Mail>()

    private var dataPurchasesAdded = false

    /** The data's purchases and returns, each of the user with its e-mail address; added once, when the server runs (image URLs). */
    private fun addDataPurchases() {
        if (dataPurchasesAdded) return
        dataPurchasesAdded = true
        for (p in catalogue.purchases) {
            val entry = catalogue.requireStore(p["storeId"] as String)
            val currency = entry.country.currency
            val items = (p["items"] as List<*>).map { catalogue.render(catalogue.byVariant(it as String)!!, currency, "", baseUrl()) }
            val total = items.fold(BigDecimal.ZERO) { sum, it -> sum + (it.discountInCurrency ?: it.whitePriceStores!!) }
            addPurchase(null, p["email"] as String, p["refund"] == true, entry, LocalDateTime.parse(p["date"] as String), items,
                currency, total, BigDecimal.ZERO, "", null)
        }
    }

    private fun newId() = UUID.randomUUID().toString()
    private fun now() = LocalDateTime.now().withNano(0)
    private fun stamp(t: LocalDateTime = now()) = t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    // ---------- users ----------

    private fun user(token: String?): User =
        token?.let { userTokens[it] }?.let { users[it] } ?: throw ApiError(400, TOKEN_NOT_FOUND)

    /** Item, scan and explore calls carry the user's token too. */
    fun checkUser(token: String?) {
        user(token)
    }

    private fun issueToken(user: User) = newId().also { userTokens[it] = user.id }

    private fun verifiedUser(email: String, except: User? = null) =
        users.values.firstOrNull { it !== except && it.email.equals(email, ignoreCase = true) }

    private fun userRsp(u: User, token: String) = SlapiUserRsp(
        id = u.id, userToken = token, userId = u.userId, brand = u.brand, consumerName = u.clientId,
        name = u.name, lastName = u.name?.substringAfter(' ', "")?.ifEmpty { null }, firstName = u.name?.substringBefore(' '),
        email = u.email, discountLevel = 0, gender = null, birthDate = null, isStudent = u.isStudent,
        capabilities = capabilities(u), termsAcceptedDate = u.termsAcceptedDate,
    )

    /** A user with an e-mail address is verified; the data's personal shoppers (by e-mail) may shop for others. */
    private fun capabilities(u: User) = listOfNotNull(
        "Verified".takeIf { u.email != null },
        "PersonalShopper".takeIf { catalogue.personalShoppers.any { it.equals(u.email, ignoreCase = true) } },
    )

    fun createAnonymousUser(clientId: String, brand: String): String {
        val u = User(newId(), clientId, brand)
        users[u.id] = u
        return issueToken(u)
    }

    fun getUser(token: String?): SlapiUserRsp = userRsp(user(token), token!!)

    private fun mailCode(to: String, subject: String, p: Pending): String {
        val code = generateSequence { ThreadLocalRandom.current().nextInt(100000, 1000000).toString() }.first { it !in pending }
        pending[code] = p
        mails += Mail(to, subject, "Your code is $code. Open the app with this code to go on.", code)
        return code
    }

    fun requestVerification(r: SlapiRequestUserVerification): String {
        val u = user(r.userToken)
        if (!r.email.contains('@')) throw ApiError(400, "Invalid e-mail address")
        if (verifiedUser(r.email, except = u) != null) throw ApiError(400, "The UserId already exists")
        mailCode(r.email, "Verify your e-mail address", Pending(false, u.id, r.userToken, r))
        return "Verification e-mail sent"
    }

    fun requestLoginLink(email: String): String {
        val u = verifiedUser(email) ?: throw ApiError(404, "User Not Found!")
        mailCode(u.email!!, "Log in", Pending(true, u.id, null, null))
        return "Login e-mail sent"
    }

    /** A code from a verification mail verifies the user who asked; one from a login mail logs in with a new token. */
    fun verifyCode(code: String?): SlapiUserRsp {
        val p = code?.let { pending.remove(it) } ?: throw ApiError(400, "Invalid verification code")
        val u = users[p.userId] ?: throw ApiError(400, "User not found for the supplied UserId!")
        if (p.login) return userRsp(u, issueToken(u))
        val r = p.request!!
        if (verifiedUser(r.email, except = u) != null) throw ApiError(400, "The UserId already exists")
        u.email = r.email
        r.name?.let { u.name = it }
        u.isStudent = r.isStudent
        if (r.termsAccepted == true && u.termsAcceptedDate == null) u.termsAcceptedDate = stamp()
        val token = p.token?.takeIf { userTokens[it] == u.id } ?: issueToken(u)
        return userRsp(u, token)
    }

    fun updateUser(r: SlapiUpdateUser): SlapiUpdateUserRsp {
        val u = user(r.userToken)
        r.Email?.takeIf { !it.equals(u.email, ignoreCase = true) }?.let {
            if (!it.contains('@')) throw ApiError(400, "Invalid e-mail address")
            if (verifiedUser(it, except = u) != null) throw ApiError(400, "The UserId already exists")
            u.email = it
        }
        r.Name?.let { u.name = it }
        r.IsStudent?.let { u.isStudent = it }
        r.termsAccepted?.let { u.termsAcceptedDate = if (it) u.termsAcceptedDate ?: stamp() else null }
        return SlapiUpdateUserRsp(u.id, r.userToken, u.userId, u.email, u.name, u.isStudent,
            capabilities(u), u.termsAcceptedDate)
    }

    fun logout(token: String?): String {
        user(token)
        userTokens.remove(token)
        return "Logged out"
    }

    /** [id] is the user's id, user id (e-mail) or one of its tokens. */
    fun deleteUser(id: String?): String {
        val u = users.values.firstOrNull { it.id == id || it.userId.equals(id, ignoreCase = true) }
            ?: id?.let { userTokens[it] }?.let { users[it] }
            ?: throw ApiError(400, "User not found for the supplied UserId!")
        users.remove(u.id)
        userTokens.values.removeAll { it == u.id }
        pending.values.removeAll { it.userId == u.id }
        baskets.values.removeAll { it.ownerId == u.id }
        return "User deleted"
    }

    fun sendPersonalData(token: String?): Boolean {
        val u = user(token)
        val email = u.email ?: throw ApiError(400, "User has no verified e-mail address")
        mails += Mail(email, "Your personal data", "Name: ${u.name.orEmpty()}\nE-mail: $email\nStudent: ${u.isStudent}\n" +
            "Terms accepted: ${u.termsAcceptedDate.orEmpty()}\nPurchases: ${purchases.count { it.isOf(u) }}", null)
        return true
    }

    fun studentStatus(email: String?): String {
        val domain = email?.substringAfter('@', "")?.lowercase().orEmpty()
        val valid = domain.isNotEmpty() && catalogue.studentEmailDomains.any { domain == it || domain.endsWith(".$it") }
        return if (valid) "VALID" else "INVALID"
    }

    // ---------- baskets ----------

    private fun currencyOf(b: Basket) = catalogue.requireStore(b.storeId).country.currency

    /** The user's current basket in the store: a paid or redeemed basket is no longer current. */
    private fun basketAt(u: User, storeId: String?) =
        baskets.values.firstOrNull { it.ownerId == u.id && it.storeId.equals(storeId, ignoreCase = true) && !it.paid && !it.redeemed }

    private fun requireBasketAt(u: User, storeId: String?) = basketAt(u, storeId) ?: throw ApiError(404, "Basket not found")

    private fun ownBasket(u: User, id: String?) = baskets[id]?.takeIf { it.ownerId == u.id } ?: throw ApiError(404, "Basket not found")

    private fun row(b: Basket, position: Int) = b.rows.firstOrNull { it.position == position } ?: throw ApiError(404, "Basket item not found")

    private fun campaignOf(item: CatalogueItem) = catalogue.xForY.firstOrNull { item.articleNo in it.articles }

    fun createBasket(r: SlapiCreateBasket): String {
        val u = user(r.UserToken)
        val store = catalogue.requireStore(r.StoreId).store.storeCode
        basketAt(u, store)?.let { return it.id }
        return Basket(newId(), u.id, store, r.IsTransferable).also { baskets[it.id] = it }.id
    }

    /** With an id, that basket if it is the user's and in that store; without, the user's basket in the store. */
    fun getBasket(token: String?, storeId: String?, id: String?, brand: String?): SlapiBasket {
        val u = user(token)
        val b = if (id.isNullOrBlank()) basketAt(u, storeId)
        else baskets[id]?.takeIf { it.ownerId == u.id && it.storeId.equals(storeId, ignoreCase = true) }
        return render(b ?: throw ApiError(404, "Basket not found"), brand)
    }

    fun addItem(r: SlapiCreateBasketItem): SlapiBasket {
        val u = user(r.UserToken)
        val b = requireBasketAt(u, r.StoreId)
        val item = catalogue.byVariant(r.VariantNo, r.Season) ?: throw ApiError(404, "Item not found")
        if (!catalogue.isSold(item, currencyOf(b))) throw ApiError(400, "Item is not sold in this store")
        b.rows += Row(b.nextRow++, item, false, r.Gtin, r.TagType, r.TagInformation)
        return render(b, r.Brand)
    }

    fun toggleItem(r: SlapiToggleBasketItem): SlapiBasket {
        val b = requireBasketAt(user(r.UserToken), r.StoreId)
        row(b, r.itemRowPosition).paused = r.isPaused
        return render(b, r.Brand)
    }

    fun deleteItem(r: SlapiDeleteBasketItem): SlapiBasket {
        val b = requireBasketAt(user(r.UserToken), r.StoreId)
        b.rows.remove(row(b, r.itemRowPosition))
        return render(b, r.Brand)
    }

    fun putBags(r: SlapiPutShoppingBags): SlapiBasket {
        val b = ownBasket(user(r.UserToken), r.BasketId)
        if (r.ShoppingBagQuantity < 0) throw ApiError(400, "Invalid shopping bag quantity")
        b.bags = r.ShoppingBagQuantity
        return render(b, r.Brand)
    }

    /** Moves the basket to another store: it takes that store's currency, and items not sold there drop out. */
    fun transferBasket(r: SlapiTransferBasketToStoreRequest): SlapiBasket {
        val u = user(r.userToken)
        val b = ownBasket(u, r.basketId)
        val target = catalogue.requireStore(r.storeId)
        if (!b.storeId.equals(target.store.storeCode, ignoreCase = true)) {
            basketAt(u, target.store.storeCode)?.let { baskets.remove(it.id) }
            b.storeId = target.store.storeCode
            b.rows.removeAll { !catalogue.isSold(it.item, target.country.currency) }
        }
        return render(b, r.brand)
    }

    /** Takes over a transferable basket (from its QR code); the user's own basket in that store gives way. */
    fun claimBasket(r: SlapiClaimBasketRequest): SlapiBasket {
        val u = user(r.UserToken)
        val b = baskets[r.BasketId] ?: throw ApiError(404, "Basket not found")
        if (b.ownerId != u.id) {
            if (!b.transferable) throw ApiError(400, "Basket is not transferable")
            basketAt(u, b.storeId)?.let { baskets.remove(it.id) }
            b.ownerId = u.id
        }
        return render(b, r.Brand)
    }

    fun deleteBasket(token: String?, id: String?): String {
        baskets.remove(ownBasket(user(token), id).id)
        return "Basket deleted"
    }

    /**
     * Item price: the red price where there is one, else the white; every full group of X items of an
     * X-for-Y campaign gives its cheapest X-Y free; then the basket level's discount (by the count of
     * items not paused) and, for a student, the student discount. Paused items count for nothing.
     */
    private fun totals(b: Basket): Totals {
        val currency = currencyOf(b)
        val active = b.rows.filter { !it.paused && catalogue.isSold(it.item, currency) }
        val price = { r: Row -> r.item.prices.getValue(currency) }
        val free = mutableSetOf<Int>()
        for (c in catalogue.xForY) {
            active.filter { it.item.articleNo in c.articles }.sortedByDescending { price(it).effective }
                .chunked(c.x).filter { it.size == c.x }.forEach { group -> group.takeLast(c.x - c.y).forEach { free += it.position } }
        }
        val levels = catalogue.levels
        val level = levels.indexOfLast { active.size >= it.minItems }.coerceAtLeast(0)
        val progress = if (level >= levels.size - 1) 1.0
        else (active.size - levels[level].minItems).toDouble() / (levels[level + 1].minItems - levels[level].minItems)
        val levelDiscount = levels.getOrNull(level)?.discount ?: BigDecimal.ZERO
        val student = if (users[b.ownerId]?.isStudent == true) catalogue.studentDiscount else BigDecimal.ZERO
        val finals = active.associate { r ->
            r.position to if (r.position in free) BigDecimal.ZERO.setScale(2)
            else price(r).effective.multiply(BigDecimal.ONE - levelDiscount).multiply(BigDecimal.ONE - student).setScale(2, RoundingMode.HALF_UP)
        }
        val bagCost = (catalogue.shoppingBag.prices[currency] ?: BigDecimal.ZERO).multiply(BigDecimal(b.bags))
        return Totals(
            finals, free, active.fold(BigDecimal.ZERO) { s, r -> s + price(r).white }, finals.values.fold(BigDecimal.ZERO, BigDecimal::add),
            bagCost, level, progress, levelDiscount, catalogue.xForY.filter { c -> active.any { it.item.articleNo in c.articles } },
        )
    }

    /**
     * Summaries include the shopping bags' cost; redPriceStoreSummary and checkoutDiscount are null when
     * nothing is off. basketLevelDiscount, checkoutDiscountPercent and studentDiscount are fractions
     * (0.05 = 5 %), studentDiscount being the rate a student gets (applied only to a student's basket);
     * an item's discountPercentage is in whole percent and its discountInCurrency is its price here.
     */
    private fun render(b: Basket, brand: String?): SlapiBasket {
        val t = totals(b)
        val currency = currencyOf(b)
        val discount = t.white - t.final
        val owner = users[b.ownerId]
        return SlapiBasket(
            id = b.id, basketLevel = t.level, maxBasketLevel = catalogue.levels.size - 1, basketLevelProgress = t.progress,
            basketLevelDiscount = t.levelDiscount, whitePriceStoreSummary = t.white + t.bagCost,
            redPriceStoreSummary = if (discount.signum() > 0) t.due else null,
            checkoutDiscount = discount.takeIf { it.signum() > 0 },
            checkoutDiscountPercent = if (discount.signum() > 0) discount.divide(t.white, 4, RoundingMode.HALF_UP).toFloat() else null,
            studentDiscount = catalogue.studentDiscount.toDouble(), currency = currency,
            xForYInformations = t.campaigns.map { SlapiXForYInformation(it.text, it.sticker, it.bundleId) },
            storeId = b.storeId, isRedeemed = b.redeemed,
            itemsInBasket = b.rows.map { r ->
                SlapiBasketItem(
                    item = catalogue.render(r.item, currency, brand ?: owner?.brand.orEmpty(), baseUrl(), t.finals[r.position],
                        if (r.position in t.free) 100.0 else null),
                    itemRowPosition = r.position, isPaused = r.paused, bundleId = campaignOf(r.item)?.bundleId,
                    gtin = r.gtin, tagType = r.tagType, tagInformation = r.tagInformation, serial = null,
                )
            },
            shoppingBagQuantity = b.bags, shoppingBagCost = t.bagCost, isTransferable = b.transferable,
        )
    }

    // ---------- wishlists ----------

    private fun representative(e: WishEntry) =
        catalogue.items.firstOrNull { it.articleNo == e.articleNo && it.season == e.season }
            ?: catalogue.items.first { it.articleNo == e.articleNo }

    private fun wishlist(u: User, country: Country, brand: String?): SlapiWishlist {
        val b = brand ?: u.brand
        return SlapiWishlist("wishlist-${u.id}", u.userId, b, u.wishlist.map { e ->
            val item = representative(e)
            SlapiWishlistItem(e.dateAdded, catalogue.render(item, country.currency, b, baseUrl()), catalogue.isSold(item, country.currency))
        })
    }

    private fun countryFor(countryCode: String?, storeId: String?) =
        catalogue.country(countryCode) ?: catalogue.store(storeId)?.country ?: catalogue.requireCountry(countryCode)

    fun getWishlist(token: String?, storeId: String?, countryCode: String?, brand: String?) =
        wishlist(user(token), countryFor(countryCode, storeId), brand)

    fun addWishlistItem(r: SlapiAddWishlistItem): SlapiWishlist {
        val u = user(r.userToken)
        val item = catalogue.items.firstOrNull { it.articleNo == r.articleNo && it.season == r.season }
            ?: catalogue.items.firstOrNull { it.articleNo == r.articleNo } ?: throw ApiError(404, "Item not found")
        if (u.wishlist.none { it.articleNo == item.articleNo && it.season == item.season }) u.wishlist += WishEntry(item.articleNo, item.season, stamp())
        return wishlist(u, countryFor(r.countryCode, r.storeId), r.brand)
    }

    /** [SlapiRemoveWishlistItem.wishListItemId] is an item's id (any variant of the article) or an article number. */
    fun removeWishlistItem(r: SlapiRemoveWishlistItem): SlapiWishlist {
        val u = user(r.userToken)
        val article = catalogue.items.firstOrNull { it.id == r.wishListItemId }?.articleNo ?: r.wishListItemId
        if (!u.wishlist.removeAll { it.articleNo == article }) throw ApiError(404, "Wishlist item not found")
        return wishlist(u, countryFor(r.countryCode, r.storeId), r.brand)
    }

    /** Moves an anonymous user's basket (merged into the other's basket in that store) and wishlist to another user. */
    fun transferData(r: SlapiTransferDataToUserRequest): SlapiTransferDataToUserResponse {
        val from = user(r.senderUserToken)
        val to = user(r.destinationUserToken)
        val b = r.basketId?.let { id -> baskets[id]?.takeIf { it.ownerId == from.id } } ?: basketAt(from, r.storeId)
        if (b != null && from !== to) {
            val target = basketAt(to, b.storeId)
            if (target == null) b.ownerId = to.id
            else {
                b.rows.forEach { target.rows += Row(target.nextRow++, it.item, it.paused, it.gtin, it.tagType, it.tagInformation) }
                target.bags = maxOf(target.bags, b.bags)
                baskets.remove(b.id)
            }
        }
        if (from !== to) {
            from.wishlist.filter { e -> to.wishlist.none { it.articleNo == e.articleNo && it.season == e.season } }.forEach { to.wishlist += it }
            from.wishlist.clear()
        }
        val basket = (b?.let { basketAt(to, it.storeId) } ?: basketAt(to, r.storeId))?.let { render(it, r.brand) }
        return SlapiTransferDataToUserResponse(basket, wishlist(to, countryFor(r.countryCode, r.storeId), r.brand))
    }

    // ---------- checkout and payment ----------

    fun deliveryOptions(r: SlapiDeliveryOptionsRequest): SlapiDeliveryOptionsResponse {
        val b = ownBasket(user(r.userToken), r.basketId)
        val currency = currencyOf(b)
        val options = catalogue.deliveryOptions.filter { it.prices.containsKey(currency) }
        if (options.isEmpty()) throw ApiError(400, "No delivery to this address")
        val session = r.deliverySessionId?.let { deliveries[it] }?.takeIf { it.basketId == b.id }
            ?: DeliverySession(newId(), b.id, options.first()).also { deliveries[it.id] = it }
        val price = session.option.prices.getValue(currency)
        val widget = buildString {
            append("<html><body><h3>Delivery to ${esc(r.address.name)}, ${esc(r.address.addressLine1)}, ")
            append("${esc(r.address.postalCode)} ${esc(r.address.city)}</h3><form data-session=\"${esc(session.id)}\">")
            options.forEach { o ->
                val checked = if (o === session.option) " checked" else ""
                append("<label><input type=\"radio\" name=\"delivery\" value=\"${esc(o.id)}\"$checked> ${esc(o.id)} (${esc(o.carrier.orEmpty())}): ")
                append("${o.prices.getValue(currency)} $currency</label><br>")
            }
            append("</form><script src=\"widget.js\"></script></body></html>")
        }
        return SlapiDeliveryOptionsResponse(widget, SlapiDelivery(session.id, SlapiDeliveryInfo(session.option.id, session.option.carrier, price)))
    }

    /** What the widget tells its server when the user chooses a delivery option: the session's option from now on. */
    fun chooseDeliveryOption(sessionId: String?, option: String?): SlapiDeliveryInfo {
        val session = sessionId?.let { deliveries[it] } ?: throw ApiError(404, "Unknown delivery session")
        val currency = currencyOf(baskets[session.basketId] ?: throw ApiError(404, "Basket not found"))
        session.option = catalogue.deliveryOptions.firstOrNull { it.id == option && it.prices.containsKey(currency) }
            ?: throw ApiError(400, "Unknown delivery option: ${option.orEmpty()}")
        return SlapiDeliveryInfo(session.option.id, session.option.carrier, session.option.prices.getValue(currency))
    }

    /** The basket's total, plus the delivery chosen in the session and the extra items (shopping bags by id, or variants). */
    private fun charge(b: Basket, deliverySessionId: String?, items: List<SlapiPaymentItem>): BigDecimal {
        val currency = currencyOf(b)
        var total = totals(b).due
        if (!deliverySessionId.isNullOrBlank()) {
            val session = deliveries[deliverySessionId]?.takeIf { it.basketId == b.id } ?: throw ApiError(400, "Unknown delivery session")
            total += session.option.prices.getValue(currency)
        }
        for (i in items) {
            if (i.quantity < 0) throw ApiError(400, "Invalid quantity for ${i.id}")
            val unit = if (i.id == catalogue.shoppingBag.id) catalogue.shoppingBag.prices[currency]
            else catalogue.byVariant(i.id)?.prices?.get(currency)?.effective
            total += (unit ?: throw ApiError(400, "Unknown item: ${i.id}")).multiply(BigDecimal(i.quantity))
        }
        return total
    }

    fun preview(token: String?, basketId: String, deliverySessionId: String?, items: List<SlapiPaymentItem>): BigDecimal =
        charge(ownBasket(user(token), basketId), deliverySessionId, items)

    /** Self-checkout in the store: needs the store's in-app payment window ("AdyenCheckout") to be open. */
    fun paymentMethods(token: String?, storeId: String?): SlapiPaymentMethods {
        val b = requireBasketAt(user(token), storeId)
        val open = catalogue.requireStore(b.storeId).store.paymentProviderSettings.orEmpty().any { s ->
            val now = now()
            s.name == "AdyenCheckout" && s.enabledFrom.let { it == null || now > parseTime(it) } && s.disabledAt.let { it == null || now <= parseTime(it) }
        }
        if (!open) throw ApiError(400, "In-app payment is not available in this store")
        return openTransaction(b, totals(b).due)
    }

    /** Checkout for delivery: the basket, its delivery and the extra items. */
    fun checkoutMethods(token: String?, basketId: String, deliverySessionId: String?, items: List<SlapiPaymentItem>): SlapiPaymentMethods {
        val b = ownBasket(user(token), basketId)
        return openTransaction(b, charge(b, deliverySessionId, items))
    }

    private fun openTransaction(b: Basket, amount: BigDecimal): SlapiPaymentMethods {
        if (b.rows.none { !it.paused }) throw ApiError(400, "Basket is empty")
        if (b.paid) throw ApiError(400, "Basket is already paid")
        if (transactions.any { it.basketId == b.id && it.state == TxState.INITIATED }) throw ApiError(400, "Another transaction in progress")
        transactions.removeAll { it.basketId == b.id && it.state == TxState.OPEN }
        val tx = Transaction(newId(), b.id, b.ownerId).also { transactions += it }
        val methods = mapOf(
            "paymentMethods" to listOf(
                mapOf("name" to "Cards", "type" to "scheme", "brands" to listOf("visa", "mc", "amex")),
                mapOf("name" to "Online bank transfer", "type" to "directEbanking"),
            ),
            "storedPaymentMethods" to emptyList<Any>(),
        )
        return SlapiPaymentMethods(methods, tx.id, amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact())
    }

    private fun result(b: Basket, tx: Transaction): Map<String, Any> {
        tx.state = TxState.DONE
        return if (b.paid) mapOf("resultCode" to "Authorised", "pspReference" to tx.id, "merchantReference" to b.id)
        else mapOf("resultCode" to "Refused", "refusalReason" to "Not paid", "pspReference" to tx.id, "merchantReference" to b.id)
    }

    /**
     * Nothing is charged here. A card payment ends at once: "Authorised" when the basket was marked paid,
     * else "Refused". Another method answers with a redirect action, and the transaction stays in progress
     * until payment/details. The basket is the one of the user's open transaction in the store (a basket
     * marked paid meanwhile is no longer the current one).
     */
    fun initiate(token: String?, storeId: String?, paymentMethod: Map<*, *>, returnUrl: String): Map<String, Any> {
        val u = user(token)
        val tx = transactions.lastOrNull {
            it.ownerId == u.id && it.state == TxState.OPEN && baskets[it.basketId]?.storeId.equals(storeId, ignoreCase = true)
        } ?: throw ApiError(400, "No open transaction")
        val b = baskets.getValue(tx.basketId)
        val type = paymentMethod["type"] as? String ?: "scheme"
        if (b.paid || type == "scheme") return result(b, tx)
        tx.state = TxState.INITIATED
        tx.returnUrl = returnUrl
        return mapOf("resultCode" to "RedirectShopper", "action" to mapOf(
            "type" to "redirect", "paymentMethodType" to type, "method" to "GET",
            "url" to "${baseUrl()}payment/redirect?transactionId=${tx.id}",
        ))
    }

    fun details(token: String?): Map<String, Any> {
        val u = user(token)
        val tx = transactions.lastOrNull { it.ownerId == u.id && it.state == TxState.INITIATED } ?: throw ApiError(400, "No transaction in progress")
        return result(baskets[tx.basketId] ?: throw ApiError(404, "Basket not found"), tx)
    }

    fun redirectPage(transactionId: String?): String {
        val tx = transactions.firstOrNull { it.id == transactionId }
        val back = tx?.returnUrl?.let { "<p><a href=\"${esc(it)}\">Back to the app</a></p>" }.orEmpty()
        return "<html><body><p>Payment page of the backend stand-in: nothing is charged here.</p>$back</body></html>"
    }

    fun paymentStatus(token: String?, basketId: String?): String = if (ownBasket(user(token), basketId).paid) "Succeeded" else "Failed"

    fun markPaid(basketId: String) {
        val b = baskets[basketId] ?: throw IllegalArgumentException("no basket $basketId")
        b.paid = true
        recordPurchase(b)
    }

    fun markRedeemed(basketId: String) {
        val b = baskets[basketId] ?: throw IllegalArgumentException("no basket $basketId")
        b.redeemed = true
        recordPurchase(b)
    }

    // ---------- purchases ----------

    private fun recordPurchase(b: Basket) {
        if (b.purchased) return
        b.purchased = true
        val entry = catalogue.requireStore(b.storeId)
        val owner = users[b.ownerId]
        val basket = render(b, owner?.brand)
        val t = totals(b)
        val vat = entry.country.vatPercent
        val date = now()
        val bag = catalogue.shoppingBag
        val extras = if (b.bags > 0) listOf(SlapiPurchaseHistoryItemExtras(
            "ShoppingBag", bag.id, bag.prices[basket.currency] ?: BigDecimal.ZERO, b.bags, t.bagCost, vat.toDouble(), bag.description, bag.barcode,
        )) else null
        val items = basket.itemsInBasket.orEmpty().filter { !it.isPaused }.map { it.item }
        addPurchase(b.ownerId, null, false, entry, date, items, basket.currency, t.due, t.white - t.final, owner?.brand.orEmpty(), extras)
    }

    private fun addPurchase(
        ownerId: String?, email: String?, refund: Boolean, entry: StoreEntry, date: LocalDateTime, items: List<SlapiItem>,
        currency: String, total: BigDecimal, discount: BigDecimal, brand: String, extras: List<SlapiPurchaseHistoryItemExtras>?,
    ) {
        val vat = entry.country.vatPercent
        val receiptNumber = "R%06d".format(purchases.size + 1)
        val item = SlapiPurchaseHistoryItem(
            purchaseDate = stamp(date), receiptCreatedDate = stamp(date), totalAmount = total, receiptNumber = receiptNumber,
            taxAmount = total.multiply(vat).divide(vat + BigDecimal(100), 2, RoundingMode.HALF_UP),
            totalDiscount = discount, currency = currency, items = items, brand = brand,
            city = entry.store.city, postCode = entry.postCode, streetName = entry.store.name, storeId = entry.store.storeCode, extras = extras,
        )
        val html = buildString {
            append("<html><body><h2>${if (refund) "Return" else "Receipt"} $receiptNumber</h2><p>${esc(entry.store.name)}, ${esc(entry.postCode)} ${esc(entry.store.city)}<br>${stamp(date)}</p><table>")
            items.forEach { append("<tr><td>${esc(it.title.orEmpty())} ${esc(it.sizeName.orEmpty())}</td><td>${it.discountInCurrency ?: it.whitePriceStores}</td></tr>") }
            extras?.forEach { append("<tr><td>${esc(it.description)} x ${it.quantity}</td><td>${it.totalCost}</td></tr>") }
            append("</table><p>Total ${total} ${currency}, of which VAT ${vat.stripTrailingZeros().toPlainString()}%: ${item.taxAmount}</p></body></html>")
        }
        purchases += Purchase(ownerId, email, refund, date, item, html)
    }

    private fun Purchase.isOf(u: User) = ownerId == u.id || (email != null && email.equals(u.email, ignoreCase = true))

    /** The user's purchases (or returns) between the two dates (yyyy-MM-dd or yyyyMMdd, both included), newest first. */
    fun history(token: String?, offset: String?, limit: String?, fromDate: String?, toDate: String?, refunds: Boolean): SlapiPurchaseHistory {
        addDataPurchases()
        val u = user(token)
        val from = parseDate(fromDate)
        val to = parseDate(toDate)
        val mine = purchases.filter { p ->
            p.isOf(u) && p.refund == refunds && (from == null || !p.date.toLocalDate().isBefore(from)) && (to == null || !p.date.toLocalDate().isAfter(to))
        }.sortedByDescending { it.date }
        val skip = offset?.toIntOrNull() ?: 0
        val take = limit?.toIntOrNull() ?: mine.size
        return SlapiPurchaseHistory(mine.size, mine.drop(skip).take(take).map { it.entry })
    }

    fun receipt(token: String?, date: String?, storeId: String?, receiptNumber: String?): SlapiPurchaseHistoryReceipt {
        addDataPurchases()
        val u = user(token)
        val day = parseDate(date)
        val p = purchases.firstOrNull {
            it.isOf(u) && it.entry.receiptNumber == receiptNumber && it.entry.storeId.equals(storeId, ignoreCase = true) &&
                (day == null || it.date.toLocalDate() == day)
        } ?: throw ApiError(404, "Receipt not found")
        return SlapiPurchaseHistoryReceipt(p.html)
    }

    private fun parseDate(s: String?): LocalDate? {
        if (s.isNullOrBlank()) return null
        val t = s.trim()
        return runCatching { LocalDate.parse(t.take(10)) }.getOrNull()
            ?: runCatching { LocalDate.parse(t.take(8), DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull()
            ?: runCatching { LocalDate.parse(t, DateTimeFormatter.ofPattern("M/d/yy")) }.getOrNull()
            ?: throw ApiError(400, "Invalid date: $s")
    }

    private fun parseTime(s: String): LocalDateTime =
        runCatching { LocalDateTime.parse(s) }.getOrNull() ?: parseDate(s)!!.atStartOfDay()

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
