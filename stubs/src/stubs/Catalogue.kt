// Stand-in for the app's REST backend (and its sign-in token endpoint), written for this project to run
// the app and its tests here; it is not the real service and calls nothing outside this machine.
// This file: the countries, stores, items, barcodes, categories and explore view read from
// stubs/data/backend.json, the items' JSON as the app's slapi models, and the item queries
// (the OData-like Filter, Sort and paging keys that the app sends to itemV3).
package stubs

import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSection
import com.dralavia.slapi.model.SlapiExploreSectionItem
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import com.dralavia.slapi.model.SlapiImage
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiOpeningHours
import com.dralavia.slapi.model.SlapiOpeningHoursExceptions
import com.dralavia.slapi.model.SlapiPaymentProviderSetting
import com.dralavia.slapi.model.SlapiProductCareInstructions
import com.dralavia.slapi.model.SlapiStore
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.math.RoundingMode

internal class ApiError(val httpCode: Int, val text: String) : Exception(text)

internal class Price(val white: BigDecimal, val red: BigDecimal?) {
    val effective: BigDecimal get() = red ?: white
}

internal class Country(val code: String, val name: String, val currency: String, val vatPercent: BigDecimal)

internal class StoreEntry(val store: SlapiStore, val postCode: String, val country: Country)

internal class CatalogueItem(
    val variantNo: String,
    val articleNo: String,
    val season: String,
    val title: String,
    val description: String,
    val sizeName: String,
    val colorName: String,
    val division: String,
    val department: String,
    val composition: String,
    val categories: List<String>,
    val barcode: String,
    val gtin: String,
    val channels: List<String>,
    val prices: Map<String, Price>,
    val typeOfDiscount: String?,
    val care: SlapiProductCareInstructions?,
    val images: List<Pair<String, String>>,
) {
    val id: String get() = "$season-$variantNo"
}

internal class Level(val minItems: Int, val discount: BigDecimal)

internal class XForY(val bundleId: String, val text: String, val sticker: String, val x: Int, val y: Int, val articles: List<String>)

internal class Priced(val id: String, val description: String, val barcode: String, val carrier: String?, val prices: Map<String, BigDecimal>)

@Suppress("UNCHECKED_CAST")
internal class Catalogue(moshi: Moshi) {
    private val root: Map<String, Any?> = run {
        val text = Catalogue::class.java.getResource("/backend.json")?.readText()
            ?: error("backend.json (stubs/data) is not on the classpath")
        moshi.adapter(Any::class.java).fromJson(text) as Map<String, Any?>
    }

    val countries: List<Country> = root.list("countries").map {
        Country(it.s("code"), it.s("name"), it.s("currency"), it.num("vatPercent"))
    }
    val stores: List<StoreEntry> = root.list("stores").map { s ->
        val country = country(s.s("countryCode")) ?: error("store ${s["storeCode"]}: unknown country")
        StoreEntry(
            SlapiStore(
                storeCode = s.s("storeCode"),
                city = s.s("city"),
                name = s.s("name"),
                country = country.name,
                countryCode = country.code,
                openingHours = (s["openingHours"] as List<List<String>>).map { SlapiOpeningHours(it[0], it[1]) },
                openingHourExceptions = s.list("openingHourExceptions").map {
                    SlapiOpeningHoursExceptions(it["closedAllDay"] as Boolean, it.s("date"), it["opens"] as String?, it["closes"] as String?)
                },
                longitude = s["longitude"] as Double?,
                latitude = s["latitude"] as Double?,
                paymentProviderSettings = s.list("paymentProviderSettings").map {
                    SlapiPaymentProviderSetting(it.s("name"), it["enabledFrom"] as String?, it["disabledAt"] as String?)
                },
            ),
            s.s("postCode"),
            country,
        )
    }
    private val listed: List<CatalogueItem> = root.list("items").map { i ->
        CatalogueItem(
            variantNo = i.s("variantNo"), articleNo = i.s("articleNo"), season = i.s("season"), title = i.s("title"),
            description = i.s("description"), sizeName = i.s("sizeName"), colorName = i.s("colorName"),
            division = i.s("division"), department = i.s("department"), composition = i.s("composition"),
            categories = i["categories"] as List<String>, barcode = i.s("barcode"), gtin = i.s("gtin"),
            channels = i["channels"] as List<String>,
            prices = (i["prices"] as Map<String, Map<String, String>>).mapValues { (_, p) ->
                Price(BigDecimal(p.getValue("white")), p["red"]?.let(::BigDecimal))
            },
            typeOfDiscount = i["typeOfDiscount"] as String?,
            care = (i["care"] as Map<String, String>?)?.let {
                SlapiProductCareInstructions(it["washing"], it["dryCleaning"], it["ironing"], it["bleach"], it["drying"])
            },
            images = i.list("images").map { it.s("type") to it.s("file") },
        )
    }
    /** The listed items, then those each entry of generatedItems makes from its item (see the data's comment). */
    val items: List<CatalogueItem> = listed + root.list("generatedItems").flatMap { g ->
        val from = listed.first { it.variantNo == g.s("from") }
        val colours = g["colorNames"] as List<String>
        (0 until g.num("count").toInt()).map { n ->
            val articleNo = (g.num("firstArticleNo").toInt() + n).toString()
            val ean = "73000${articleNo}001"
            val barcode = ean + (10 - ean.mapIndexed { k, c -> (c - '0') * (if (k % 2 == 0) 1 else 3) }.sum() % 10) % 10
            CatalogueItem(
                variantNo = "${articleNo}001", articleNo = articleNo, season = from.season, title = g.s("title"),
                description = from.description, sizeName = from.sizeName, colorName = colours[n % colours.size],
                division = from.division, department = from.department, composition = from.composition,
                categories = g["categories"] as List<String>, barcode = barcode, gtin = "0$barcode", channels = from.channels,
                prices = from.prices, typeOfDiscount = from.typeOfDiscount, care = from.care,
                images = from.images.map { (type, file) -> type to "$articleNo-${file.substringAfter('-')}" },
            )
        }
    }
    val categoryTree: SlapiCategory = category(root["categories"] as Map<String, Any?>)
    val shoppingBag: Priced = priced(root["shoppingBag"] as Map<String, Any?>, "id")
    val deliveryOptions: List<Priced> = root.list("deliveryOptions").map { priced(it, "shippingMethod") }
    val studentDiscount: BigDecimal = root.num("studentDiscount")
    /** Purchases and returns of users with an e-mail address: email, storeId, date, items (variant numbers), refund. */
    val purchases: List<Map<String, Any?>> = root.list("purchases")
    val studentEmailDomains: List<String> = root["studentEmailDomains"] as List<String>
    /** The e-mail addresses of the users with the personal-shopper capability. */
    val personalShoppers: List<String> = root["personalShoppers"] as List<String>
    val levels: List<Level> = root.list("basketLevels").map { Level(it.num("minItems").toInt(), it.num("discount")) }
    val xForY: List<XForY> = root.list("xForY").map {
        XForY(it.s("bundleId"), it.s("text"), it.s("sticker"), it.num("x").toInt(), it.num("y").toInt(), it["articles"] as List<String>)
    }
    private val appVersions = root["minimumAppVersion"] as Map<String, Any?>
    private val explore = root["explore"] as Map<String, Any?>

    var requiredAppVersion: Int? = null

    fun minimumAppVersion(bundleId: String?): Int = requiredAppVersion ?:
        ((appVersions["byBundleId"] as Map<String, Double>)[bundleId] ?: appVersions["default"] as Double).toInt()

    fun country(code: String?): Country? = countries.firstOrNull { it.code.equals(code, ignoreCase = true) }

    fun store(storeCode: String?): StoreEntry? = stores.firstOrNull { it.store.storeCode.equals(storeCode, ignoreCase = true) }

    fun requireStore(storeCode: String?): StoreEntry = store(storeCode) ?: throw ApiError(404, "Store not found")

    fun requireCountry(code: String?): Country = country(code) ?: throw ApiError(400, "Unknown country: ${code.orEmpty()}")

    fun byVariant(variantNo: String, season: String? = null): CatalogueItem? =
        items.firstOrNull { it.variantNo == variantNo && (season.isNullOrBlank() || it.season == season) }
            ?: items.firstOrNull { it.variantNo == variantNo }

    /** An EAN-13 barcode or a GTIN (leading zeros do not count), else a variant number. */
    fun byCode(code: String): CatalogueItem? {
        val digits = code.trim().trimStart('0')
        return items.firstOrNull { it.barcode.trimStart('0') == digits || it.gtin.trimStart('0') == digits }
            ?: items.firstOrNull { it.variantNo == code.trim() }
    }

    fun isSold(item: CatalogueItem, currency: String) = item.prices.containsKey(currency)

    fun render(
        item: CatalogueItem,
        currency: String,
        brand: String,
        baseUrl: String,
        finalPrice: BigDecimal? = null,
        addedBy3For2: Double? = null,
    ): SlapiItem {
        val price = item.prices[currency]
        val discounted = finalPrice?.takeIf { price != null && it < price.white } ?: price?.red
        return SlapiItem(
            id = item.id, brand = brand, articleNo = item.articleNo, season = item.season, variantNo = item.variantNo,
            title = item.title, description = item.description, sizeName = item.sizeName, division = item.division,
            categories = item.categories.mapNotNull { findCategory(categoryTree, it)?.copy(subCategories = null) },
            department = item.department, composition = item.composition, colorName = item.colorName,
            onlineUrl = "${baseUrl}shop/${item.articleNo}", currency = currency,
            whitePriceOnline = price?.white, whitePriceStores = price?.white,
            redPriceOnline = price?.red, redPriceStores = price?.red,
            discountPercentage = discounted?.let { percentOff(price!!.white, it) },
            discountInCurrency = discounted,
            discountPercentageBeforeBasketDiscountApplied = if (finalPrice != null) price?.red?.let { percentOff(price.white, it) } else null,
            discountPercentageAddedBy3For2 = addedBy3For2, typeOfDiscount = item.typeOfDiscount?.takeIf { price?.red != null },
            instagramImages = null, instagramImage = null,
            images = item.images.map { (type, file) -> SlapiImage(type, 600, 900, 1, imageUrl(baseUrl, file), file.substringBefore('.'), file, null, null) },
            productCareInstructions = item.care, channels = item.channels,
            promotionClientHeader = null, promotionClientText = null, integrationSource = null,
        )
    }

    fun imageUrl(baseUrl: String, file: String) = "${baseUrl}images/$file"

    /** The category tree less the categories that have no item sold in [currency]. */
    fun categoriesFor(currency: String): SlapiCategory {
        val used = items.filter { isSold(it, currency) }.flatMap { it.categories }.toSet()
        fun prune(c: SlapiCategory): SlapiCategory? {
            val children = c.subCategories?.mapNotNull(::prune)
            return if (c.code in used || !children.isNullOrEmpty() || c === categoryTree) c.copy(subCategories = children) else null
        }
        return prune(categoryTree)!!
    }

    /** Titles and category names with a word that starts with [term], at most ten. */
    fun suggestions(term: String, currency: String): List<String> {
        val t = term.trim().lowercase()
        if (t.isEmpty()) return emptyList()
        val names = items.filter { isSold(it, currency) }.map { it.title } + allCategories(categoryTree).map { it.name }
        return names.distinct()
            .filter { name -> name.lowercase().split(' ', '-').any { it.startsWith(t) } || name.lowercase().startsWith(t) }
            .sorted().take(10)
    }

    // ---------- explore ----------

    fun exploreView(country: Country, brand: String, baseUrl: String): SlapiExplore {
        val pageSize = (explore["pageSize"] as Double).toInt()
        return SlapiExplore(explore.s("id"), explore.list("sections").map { s ->
            val all = sectionItems(s, country, brand, baseUrl)
            SlapiExploreSection(
                id = s.s("id"), title = s.s("title"), sectionType = s.s("sectionType"),
                backgroundImage = (s["backgroundImage"] as String?)?.let { imageUrl(baseUrl, it) },
                button = s["button"] as String?, link = s["link"] as String?, bodyText = s["bodyText"] as String?,
                tags = s["tags"] as List<String>?, layout = s["layout"] as String?,
                items = all?.take(pageSize), hasMore = all?.let { it.size > pageSize },
            )
        })
    }

    fun exploreSection(viewId: String, sectionId: String, country: Country, brand: String, baseUrl: String, offset: Int, limit: Int): SlapiExploreSectionItemPaging {
        val s = explore.list("sections").firstOrNull { explore["id"] == viewId && it["id"] == sectionId }
            ?: throw ApiError(404, "Section not found")
        val all = sectionItems(s, country, brand, baseUrl).orEmpty()
        return SlapiExploreSectionItemPaging(all.drop(offset).take(limit), s.s("sectionType"), offset + limit < all.size)
    }

    private fun sectionItems(s: Map<String, Any?>, country: Country, brand: String, baseUrl: String): List<SlapiExploreSectionItem>? {
        fun sold(variantNo: String) = byVariant(variantNo)?.takeIf { isSold(it, country.currency) }
        return when {
            s["variants"] != null -> (s["variants"] as List<String>).mapNotNull { v ->
                sold(v)?.let { SlapiExploreSectionItem(null, null, null, render(it, country.currency, brand, baseUrl)) }
            }
            s["posts"] != null -> s.list("posts").mapNotNull { p ->
                sold(p.s("variantNo"))?.let {
                    SlapiExploreSectionItem(p.s("instagramUserName"), imageUrl(baseUrl, p.s("image")), p.s("datePublished"), render(it, country.currency, brand, baseUrl))
                }
            }
            else -> null
        }
    }

    // ---------- item queries (itemV3) ----------

    /**
     * The items sold in [currency] that pass [filter], sorted by [sort]: the clauses the app builds,
     * joined by "and": search.ismatchscoring('text'[, 'Field, ...']), search.in(Field, 'a, b'),
     * Categories/any(c: c/Code eq 'code') and Field eq|ne 'value'.
     */
    fun query(currency: String, filter: String?, sort: String?): List<CatalogueItem> {
        // Only clauses joined by "and" are understood here. The Azure Cognitive Search OData
        // filter syntax these clauses follow also allows "or", "not", comparisons such as gt or
        // lt, and other functions. Any of those fails the patterns in clause and ends in a 400
        // "Invalid filter" error.
        val clauses = filter?.takeIf { it.isNotBlank() }?.let(::splitAnd).orEmpty().map(::clause)
        val scored = items.filter { isSold(it, currency) }.mapNotNull { item ->
            var score = 0.0
            for (c in clauses) score += c(item) ?: return@mapNotNull null
            item to score
        }
        val keys = sort?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty().map { key ->
            val parts = key.split(Regex("\\s+"))
            val desc = parts.getOrNull(1).equals("desc", ignoreCase = true)
            val cmp: Comparator<Pair<CatalogueItem, Double>> = if (parts[0].equals("search.score()", ignoreCase = true)) {
                compareBy { it.second }
            } else {
                val field = fieldOf(parts[0])
                Comparator { a, b -> compareValues(field(a.first), field(b.first)) }
            }
            if (desc) cmp.reversed() else cmp
        }
        // With no sort keys, the items keep their order in the catalogue, whatever their scores.
        // Azure Cognitive Search instead orders results by search score, highest first, when no
        // order is given.
        return (if (keys.isEmpty()) scored else scored.sortedWith(keys.reduce { a, b -> a.then(b) })).map { it.first }
    }

    private fun compareValues(a: String, b: String): Int {
        val x = a.toBigDecimalOrNull()
        val y = b.toBigDecimalOrNull()
        return if (x != null && y != null) x.compareTo(y) else a.compareTo(b, ignoreCase = true)
    }

    private fun fieldOf(name: String): (CatalogueItem) -> String = when (name.lowercase()) {
        "id" -> { i -> i.id }
        "variantno" -> { i -> i.variantNo }
        "articleno" -> { i -> i.articleNo }
        "season" -> { i -> i.season }
        "title" -> { i -> i.title }
        "description" -> { i -> i.description }
        "sizename" -> { i -> i.sizeName }
        "colorname" -> { i -> i.colorName }
        "division" -> { i -> i.division }
        "department" -> { i -> i.department }
        "composition" -> { i -> i.composition }
        "gtin" -> { i -> i.gtin }
        else -> throw ApiError(400, "Unknown field in query: $name")
    }

    private val quoted = "'((?:[^']|'')*)'"
    /**
     * The third and later arguments of search.ismatchscoring are matched and then ignored. In
     * Azure Cognitive Search these are the query type and the search mode.
     */
    private val matchScoring = Regex("search\\.ismatchscoring\\(\\s*$quoted\\s*(?:,\\s*$quoted\\s*)?(?:,[^)]*)?\\)", RegexOption.IGNORE_CASE)
    private val searchIn = Regex("search\\.in\\(\\s*(\\w+)\\s*,\\s*$quoted\\s*(?:,\\s*$quoted\\s*)?\\)", RegexOption.IGNORE_CASE)
    private val categoryAny = Regex("Categories/any\\(\\s*(\\w+)\\s*:\\s*\\1/Code\\s+eq\\s+$quoted\\s*\\)", RegexOption.IGNORE_CASE)
    private val comparison = Regex("(\\w+)\\s+(eq|ne)\\s+$quoted", RegexOption.IGNORE_CASE)

    /** A clause gives the item's score, or null when the item does not pass. */
    private fun clause(text: String): (CatalogueItem) -> Double? {
        val t = text.trim().removeSurrounding("(", ")").trim()
        matchScoring.matchEntire(t)?.let { m ->
            val terms = unquote(m.groupValues[1]).lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() && it != "*" }
            val fields = (m.groups[2]?.value?.let(::unquote) ?: "Title, Description, ArticleNo, VariantNo, ColorName")
                .split(',').map { fieldOf(it.trim()) }
            return { item ->
                val values = fields.map { it(item).lowercase() }
                // The score is only a count of term-and-field pairs where the lower-cased field
                // contains the term, and not a relevance score like Azure Cognitive Search's. For
                // example, the terms "blue" and "shirt" found in both Title and Description give
                // 4.0.
                val score = terms.sumOf { term -> values.count { it.contains(term) } }.toDouble()
                if (terms.isEmpty() || score > 0) score else null
            }
        }
        searchIn.matchEntire(t)?.let { m ->
            val field = fieldOf(m.groupValues[1])
            val delimiters = m.groups[3]?.value?.let(::unquote) ?: " ,"
            val values = unquote(m.groupValues[2]).split(*delimiters.toCharArray()).filter { it.isNotEmpty() }.toSet()
            return { item -> if (field(item) in values) 0.0 else null }
        }
        categoryAny.matchEntire(t)?.let { m ->
            val code = unquote(m.groupValues[2])
            // The category code is compared case-insensitively here. In Azure Cognitive Search,
            // string eq inside any() is case-sensitive unless the field has a normalizer.
            return { item -> if (item.categories.any { it.equals(code, ignoreCase = true) }) 0.0 else null }
        }
        comparison.matchEntire(t)?.let { m ->
            val field = fieldOf(m.groupValues[1])
            val value = unquote(m.groupValues[3])
            val eq = m.groupValues[2].equals("eq", ignoreCase = true)
            // Both eq and ne compare the field with the value case-insensitively here. In Azure
            // Cognitive Search, string eq and ne are case-sensitive unless the field has a
            // normalizer.
            return { item -> if (field(item).equals(value, ignoreCase = true) == eq) 0.0 else null }
        }
        throw ApiError(400, "Invalid filter: $t")
    }

    private fun unquote(s: String) = s.replace("''", "'")

    /** Splits on " and " outside quotes and parentheses. */
    private fun splitAnd(filter: String): List<String> {
        val parts = mutableListOf<String>()
        var depth = 0
        var inQuote = false
        var start = 0
        var i = 0
        while (i < filter.length) {
            val c = filter[i]
            when {
                c == '\'' -> inQuote = !inQuote
                inQuote -> {}
                c == '(' -> depth++
                c == ')' -> depth--
                depth == 0 && filter.regionMatches(i, " and ", 0, 5, ignoreCase = true) -> {
                    parts += filter.substring(start, i)
                    start = i + 5
                    i += 4
                }
            }
            i++
        }
        parts += filter.substring(start)
        return parts
    }

    // ---------- helpers ----------

    private fun percentOff(white: BigDecimal, price: BigDecimal): Double? =
        if (white.signum() == 0 || price >= white) null
        else white.subtract(price).multiply(BigDecimal(100)).divide(white, 0, RoundingMode.HALF_UP).toDouble()

    private fun category(m: Map<String, Any?>): SlapiCategory =
        SlapiCategory(m.s("name"), m.s("code"), (m["subCategories"] as List<Map<String, Any?>>?)?.map(::category))

    private fun findCategory(c: SlapiCategory, code: String): SlapiCategory? =
        if (c.code == code) c else c.subCategories?.firstNotNullOfOrNull { findCategory(it, code) }

    private fun allCategories(c: SlapiCategory): List<SlapiCategory> = listOf(c) + c.subCategories.orEmpty().flatMap(::allCategories)

    private fun priced(m: Map<String, Any?>, idKey: String) = Priced(
        m.s(idKey), (m["description"] ?: m[idKey]) as String, m["barcode"] as String? ?: "", m["carrier"] as String?,
        (m["prices"] as Map<String, String>).mapValues { BigDecimal(it.value) },
    )

    private fun Map<String, Any?>.s(key: String) = this[key] as String
    private fun Map<String, Any?>.num(key: String) = BigDecimal((this[key] as Double).toString())
    private fun Map<String, Any?>.list(key: String) = (this[key] as List<Map<String, Any?>>?).orEmpty()
}
