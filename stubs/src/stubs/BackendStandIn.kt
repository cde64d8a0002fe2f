// Stand-in for the app's REST backend and its sign-in token endpoint, written for this project to run
// the app and its tests here; it is not the real service. It serves, on a free port of 127.0.0.1 only
// and fetching nothing from outside, every call that the Retrofit interfaces in app/dralavia/api and
// app/auth/OAuthTokenApi.kt declare, answering in the {status, error, result} envelope with the JSON of
// the app's own slapi models (written by their adapters). Data: stubs/data/backend.json; state:
// Shop.kt; catalogue and item queries: Catalogue.kt.
//
// Auth: POST <tokenUrl> (form: client_id, client_secret, resource, grant_type=client_credentials) hands
// out access tokens; every backend call needs "Authorization: Bearer <such a token>" (else 401) and a
// non-empty "code" query parameter (else 403). Errors answer {status:"Error", error:<text>, result:""}.
package stubs

import com.dralavia.slapi.common.BigDecimalAdapter
import com.dralavia.slapi.model.SlapiAccessToken
import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiCreateBasket
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDiscoverResultResponse
import com.dralavia.slapi.model.SlapiDocument
import com.dralavia.slapi.model.SlapiGetPaymentMethods
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiInitiatePayment
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiMinAppVersion
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse
import com.dralavia.slapi.model.SlapiPutShoppingBags
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import com.dralavia.slapi.model.SlapiStore
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiUpdateUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class BackendStandIn {
    private val moshi: Moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
    private val catalogue = Catalogue(moshi)
    private val shop = Shop(catalogue) { baseUrl }
    private val lock = Any()
    private val accessTokens = mutableMapOf<String, Long>()
    private var tokensRefused = false
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** "http://127.0.0.1:PORT/", the base URL for the app's Retrofit. */
    val baseUrl: String get() = "http://127.0.0.1:${(server ?: error("not started")).address.port}/"

    /** The home-delivery widget's address on this server (its script: stubs/data/delivery-widget.js). */
    val deliveryWidgetUrl: String get() = baseUrl + "delivery/"

    /** The sign-in token endpoint on this server. */
    val tokenUrl: String get() = baseUrl + "oauth2/token"

    /** Starts on [port], by default a free one; a test that stopped the server may start it again on its old port. */
    fun start(port: Int = 0): BackendStandIn {
        check(server == null) { "already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 0)
        s.createContext("/") { handle(it) }
        s.executor = pool
        s.start()
        server = s
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /**
     * The payment status of this basket answers "Succeeded" from now on, a card payment of its open
     * transaction is authorised, and the purchase enters the owner's history. The basket is no longer
     * the owner's current one.
     */
    fun markBasketPaid(basketId: String) = synchronized(lock) { shop.markPaid(basketId) }

    /**
     * What the till does when it takes the basket: it reads isRedeemed = true (asked for by its id), the
     * purchase enters the history, and the basket is no longer the owner's current one.
     */
    fun markBasketRedeemed(basketId: String) = synchronized(lock) { shop.markRedeemed(basketId) }

    /** The minimum app version answers [version] from now on, for every bundle id. */
    fun requireAppVersion(version: Int) = synchronized(lock) { catalogue.requiredAppVersion = version }

    /** Every access token handed out so far stops working: the next call with one gets 401. */
    fun expireTokens() = synchronized(lock) { accessTokens.clear() }

    /**
     * While [refused], the token endpoint answers 401 and the tokens handed out so far stop working,
     * so the app's next call fails as unauthorized.
     */
    fun refuseTokens(refused: Boolean) = synchronized(lock) {
        tokensRefused = refused
        if (refused) accessTokens.clear()
    }

    /** The mails sent to [email] (verification and login codes, personal data), oldest first. */
    fun mailsTo(email: String): List<Mail> = synchronized(lock) { shop.mails.filter { it.to.equals(email, ignoreCase = true) } }

    // ---------- HTTP ----------

    private class Reply(val code: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap())

    private class Call(val method: String, val segments: List<String>, val query: Map<String, List<String>>, val body: String, val authorization: String?) {
        val path = segments.joinToString("/")
        fun q(name: String): String? = query.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
        fun all(name: String): List<String> = query.entries.filter { it.key.equals(name, ignoreCase = true) }.flatMap { it.value }
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val uri = ex.requestURI
            val call = Call(
                ex.requestMethod.uppercase(),
                uri.rawPath.trim('/').split('/').map { decode(it.replace("+", "%2B")) },
                parseForm(uri.rawQuery),
                ex.requestBody.readBytes().toString(Charsets.UTF_8),
                ex.requestHeaders.getFirst("Authorization"),
            )
            synchronized(lock) { route(call) }
        } catch (e: ApiError) {
            failure(e.httpCode, e.text)
        } catch (e: Exception) {
            failure(500, e.toString())
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    private fun parseForm(s: String?): Map<String, List<String>> =
        s.orEmpty().split('&').filter { it.isNotEmpty() }.map { part ->
            val i = part.indexOf('=')
            if (i < 0) decode(part) to "" else decode(part.substring(0, i)) to decode(part.substring(i + 1))
        }.groupBy({ it.first }, { it.second })

    private fun envelope(status: String, error: String, result: Any, type: Type): ByteArray {
        val adapter: JsonAdapter<SlapiBaseResponse<Any>> = moshi.adapter(Types.newParameterizedType(SlapiBaseResponse::class.java, type))
        return adapter.toJson(SlapiBaseResponse(status, error, result)).toByteArray()
    }

    private fun ok(result: Any, type: Type = result.javaClass) = Reply(200, envelope("OK", "", result, type))

    private fun failure(code: Int, text: String) = Reply(code, envelope("Error", text, "", String::class.java),
        headers = if (code == 401) mapOf("WWW-Authenticate" to "Bearer") else emptyMap())

    private fun html(text: String) = Reply(200, text.toByteArray(), "text/html; charset=utf-8")

    private inline fun <reified T> body(c: Call): T =
        try {
            moshi.adapter(T::class.java).fromJson(c.body)
        } catch (e: Exception) {
            null
        } ?: throw ApiError(400, "Invalid request body")

    private fun listType(type: Type): Type = Types.newParameterizedType(List::class.java, type)
    private val mapType: Type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

    // ---------- routes ----------

    private fun route(c: Call): Reply {
        val p = c.path.lowercase()
        // Outside the API: the token endpoint, and the pages and pictures that the API's answers link to.
        when {
            c.method == "POST" && (p == "oauth2/token" || p.endsWith("/oauth2/token")) -> return token(c)
            c.method == "GET" && p.startsWith("images/") && c.segments.size == 2 -> return Reply(200, png(c.segments[1]), "image/png")
            c.method == "GET" && p.startsWith("shop/") && c.segments.size == 2 -> return html(shopPage(c.segments[1]))
            c.method == "GET" && p == "payment/redirect" -> return html(shop.redirectPage(c.q("transactionId")))
            c.method == "GET" && p == "delivery/widget.js" -> return Reply(200, BackendStandIn::class.java.getResource("/delivery-widget.js")!!.readBytes(), "text/javascript")
            // The widget tells its server the option chosen (form: session, option).
            c.method == "POST" && p == "delivery/option" -> return parseForm(c.body).let { form ->
                ok(shop.chooseDeliveryOption(form["session"]?.firstOrNull(), form["option"]?.firstOrNull()))
            }
        }
        val auth = c.authorization
        val expiry = auth?.takeIf { it.startsWith("Bearer ") }?.let { accessTokens[it.removePrefix("Bearer ").trim()] }
        if (expiry == null || expiry < System.currentTimeMillis()) throw ApiError(401, "Unauthorized")
        if (c.q("code").isNullOrEmpty()) throw ApiError(403, "Missing code")
        val brand = c.q("Brand")

        if (c.method == "GET" && c.segments.size == 4 && p.startsWith("explore-view/") && c.segments[2].equals("section", ignoreCase = true)) {
            shop.checkUser(c.q("userToken"))
            val offset = c.q("Offset")?.toIntOrNull()?.takeIf { it >= 0 } ?: throw ApiError(400, "Invalid Offset")
            val limit = c.q("Limit")?.toIntOrNull()?.takeIf { it >= 0 } ?: throw ApiError(400, "Invalid Limit")
            return ok(catalogue.exploreSection(c.segments[1], c.segments[3], country(c.q("Country"), c.q("StoreId")), brand.orEmpty(), baseUrl, offset, limit))
        }
        return when ("${c.method} $p") {
            "GET minimumappversion" -> ok(SlapiMinAppVersion(catalogue.minimumAppVersion(c.q("BundleId"))))

            // users
            "POST user/unverified" -> body<SlapiCreateAnonymousUser>(c).let { ok(shop.createAnonymousUser(it.clientId, it.brand)) }
            "GET user" -> ok(shop.getUser(c.q("userToken")))
            "PUT user" -> ok(shop.updateUser(body(c)))
            "DELETE user" -> ok(shop.deleteUser(c.q("id")))
            "POST user/verify" -> ok(shop.requestVerification(body<SlapiRequestUserVerification>(c)))
            "GET user/verify" -> ok(shop.verifyCode(c.q("verificationCode")))
            "GET user/verifiedlogin" -> ok(shop.requestLoginLink(c.q("email").orEmpty()))
            "GET user/logout" -> ok(shop.logout(c.q("userToken")))
            "GET v1/user/sendpersonaldataemail" -> ok(shop.sendPersonalData(c.q("userToken")))
            "GET v1/student/studentstatus" -> ok(shop.studentStatus(c.q("email")))

            // stores and catalogue
            "GET storev2" -> {
                val countries = c.q("Country").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                val storeId = c.q("storeId")
                ok(catalogue.stores.map { it.store }.filter { s ->
                    (countries.isEmpty() || countries.any { it.equals(s.countryCode, ignoreCase = true) }) &&
                        (storeId.isNullOrBlank() || s.storeCode.equals(storeId, ignoreCase = true))
                }, listType(SlapiStore::class.java))
            }
            "GET v5/barcodes/scan" -> {
                shop.checkUser(c.q("UserToken"))
                val country = country(c.q("CountryCode"), c.q("StoreId"))
                val item = catalogue.byCode(c.q("ScannedBarCode").orEmpty())?.takeIf { catalogue.isSold(it, country.currency) }
                    ?: throw ApiError(404, "Item not found")
                ok(catalogue.render(item, country.currency, brand.orEmpty(), baseUrl))
            }
            "GET itemv3" -> items(c, brand.orEmpty())
            "POST suggest" -> body<SlapiSearchSuggestionsRequest>(c).let {
                ok(SlapiSearchSuggestionsResponse(catalogue.suggestions(it.term, catalogue.requireCountry(it.countryCode).currency)))
            }
            "GET v1/category" -> ok(catalogue.categoriesFor(catalogue.requireCountry(c.q("CountryCode")).currency))
            "GET explore-view" -> {
                shop.checkUser(c.q("userToken"))
                ok(catalogue.exploreView(country(c.q("Country"), c.q("StoreId")), brand.orEmpty(), baseUrl))
            }

            // baskets
            "POST customerbasket" -> ok(shop.createBasket(body(c)))
            "GET customerbasket" -> ok(shop.getBasket(c.q("UserToken"), c.q("StoreId"), c.q("id"), brand))
            "PUT customerbasket" -> ok(shop.transferBasket(body<SlapiTransferBasketToStoreRequest>(c)))
            "DELETE customerbasket" -> ok(shop.deleteBasket(c.q("UserToken"), c.q("id")))
            "POST customerbasket/claim" -> ok(shop.claimBasket(body<SlapiClaimBasketRequest>(c)))
            "PUT customerbasket/bags" -> ok(shop.putBags(body<SlapiPutShoppingBags>(c)))
            "POST customerbasketitemv3" -> ok(shop.addItem(body<SlapiCreateBasketItem>(c)))
            "PUT customerbasketitemv3" -> ok(shop.toggleItem(body<SlapiToggleBasketItem>(c)))
            "DELETE customerbasketitemv3" -> ok(shop.deleteItem(body<SlapiDeleteBasketItem>(c)))
            "POST transferdata/transfer" -> ok(shop.transferData(body<SlapiTransferDataToUserRequest>(c)))

            // wishlists
            "GET wishlist" -> ok(shop.getWishlist(c.q("UserToken"), c.q("StoreId"), c.q("CountryCode"), brand))
            "PUT wishlist" -> ok(shop.addWishlistItem(body<SlapiAddWishlistItem>(c)))
            "DELETE wishlist" -> ok(shop.removeWishlistItem(body<SlapiRemoveWishlistItem>(c)))

            // checkout and payment ("checkout " is the path with its trailing space, as the app sends it)
            "POST checkout/delivery" -> ok(shop.deliveryOptions(body<SlapiDeliveryOptionsRequest>(c)))
            "POST checkout/preview" -> body<SlapiPaymentPreviewRequest>(c).let {
                ok(SlapiPaymentPreviewResponse(shop.preview(it.userToken, it.basketId, it.deliverySessionId, it.items)))
            }
            "POST checkout ", "POST checkout" -> body<SlapiGetPaymentMethodsRequest>(c).let {
                ok(shop.checkoutMethods(it.userToken, it.basketId, it.deliverySessionId, it.items))
            }
            "POST payment/methods" -> body<SlapiGetPaymentMethods>(c).let { ok(shop.paymentMethods(it.userToken, it.storeId)) }
            "POST payment/initiate" -> body<SlapiInitiatePayment>(c).let {
                ok(shop.initiate(it.UserToken, it.StoreId, it.PaymentMethod, it.ReturnUrl), mapType)
            }
            "POST payment/details" -> ok(shop.details(body<SlapiSubmitAdditionalPaymentDetails>(c).UserToken), mapType)
            "GET payment/status" -> ok(shop.paymentStatus(c.q("UserToken"), c.q("BasketId")))

            // purchases
            "GET purchasehistory" -> ok(shop.history(c.q("UserToken"), c.q("offset"), c.q("limit"), c.q("fromDate"), c.q("toDate"),
                c.q("GetRefunds").toBoolean()))
            "GET purchasehistory/receipt" -> ok(shop.receipt(c.q("UserToken"), c.q("Date"), c.q("StoreId"), c.q("ReceiptNumber")))

            else -> throw ApiError(404, "No such call: ${c.method} /${c.path}")
        }
    }

    private fun country(countryCode: String?, storeId: String?): Country =
        catalogue.country(countryCode) ?: catalogue.store(storeId)?.country ?: catalogue.requireCountry(countryCode)

    /**
     * itemV3: SimpleQuery=GetDailyDeals answers the variant numbers of the items on sale; otherwise the
     * items that pass Filter, in Sort order, paged by SkipNumberOfRecords and NumberOfRecordsPerPage,
     * with totalCount when IncludeCount=true and only the SelectColumns when given.
     */
    private fun items(c: Call, brand: String): Reply {
        shop.checkUser(c.q("UserToken"))
        val country = country(c.q("Country"), c.q("StoreId"))
        val skip = c.q("SkipNumberOfRecords")?.let { it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: throw ApiError(400, "Invalid SkipNumberOfRecords") } ?: 0
        val top = c.q("NumberOfRecordsPerPage")?.let { it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: throw ApiError(400, "Invalid NumberOfRecordsPerPage") } ?: 50
        if (c.all("SimpleQuery").any { it.equals("GetDailyDeals", ignoreCase = true) }) {
            val deals = catalogue.items.filter { it.prices[country.currency]?.red != null }
                .sortedWith(compareByDescending<CatalogueItem> { it.prices.getValue(country.currency).let { p -> (p.white - p.red!!).divide(p.white, 4, java.math.RoundingMode.HALF_UP) } }
                    .thenBy { it.variantNo })
            return ok(deals.drop(skip).take(top).map { it.variantNo }, listType(String::class.java))
        }
        val found = catalogue.query(country.currency, c.q("Filter"), c.q("Sort"))
        val page = found.drop(skip).take(top).map { catalogue.render(it, country.currency, brand, baseUrl) }
        val count = if (c.q("IncludeCount").toBoolean()) found.size else null
        val columns = c.q("SelectColumns")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
        if (columns.isNullOrEmpty()) {
            return ok(SlapiDiscoverResultResponse(page.map { SlapiDocument(it) }, count),
                Types.newParameterizedType(SlapiDiscoverResultResponse::class.java, SlapiItem::class.java))
        }
        val itemAdapter = moshi.adapter(SlapiItem::class.java)
        val projected = page.map { item ->
            @Suppress("UNCHECKED_CAST")
            val all = itemAdapter.toJsonValue(item) as Map<String, Any?>
            SlapiDocument(all.filterKeys { key -> columns.any { it.equals(key, ignoreCase = true) } })
        }
        return ok(SlapiDiscoverResultResponse(projected, count), Types.newParameterizedType(SlapiDiscoverResultResponse::class.java, mapType))
    }

    private fun token(c: Call): Reply {
        val form = parseForm(c.body)
        val field = { name: String -> form[name]?.firstOrNull().orEmpty() }
        val oauthError = { code: String -> Reply(400, "{\"error\":\"$code\"}".toByteArray()) }
        if (tokensRefused) return Reply(401, "{\"error\":\"invalid_client\"}".toByteArray())
        // Only grant_type and a non-empty client_id are checked here. client_secret is never read,
        // so any secret gets a token, and resource is only echoed back. An OAuth 2.0
        // client-credentials endpoint, by contrast, authenticates the client before it issues a
        // token.
        if (field("grant_type") != "client_credentials") return oauthError("unsupported_grant_type")
        if (field("client_id").isEmpty()) return oauthError("invalid_client")
        val token = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        accessTokens[token] = now + 3_599_000
        val seconds = now / 1000
        val answer = SlapiAccessToken("Bearer", "3599", "3599", (seconds + 3599).toString(), seconds.toString(), field("resource"), token)
        return Reply(200, moshi.adapter(SlapiAccessToken::class.java).toJson(answer).toByteArray())
    }

    private fun shopPage(articleNo: String): String {
        val item = catalogue.items.firstOrNull { it.articleNo == articleNo } ?: throw ApiError(404, "Item not found")
        val prices = item.prices.entries.joinToString("<br>") { (currency, p) -> "${p.effective} $currency" }
        return "<html><body><h1>${item.title}</h1><p>${item.description}</p><p>$prices</p></body></html>"
    }

    /** A 60x90 PNG of one colour, taken from the file name. */
    private fun png(name: String): ByteArray {
        val rgb = name.hashCode()
        val width = 60
        val height = 90
        val row = ByteArray(1 + width * 3).also { r ->
            for (x in 0 until width) {
                r[1 + x * 3] = (rgb shr 16).toByte(); r[2 + x * 3] = (rgb shr 8).toByte(); r[3 + x * 3] = rgb.toByte()
            }
        }
        val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { z -> repeat(height) { z.write(row) } } }.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(ByteBuffer.allocate(4).putInt(data.size).array())
            val typed = type.toByteArray() + data
            out.write(typed)
            out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", pixels)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
