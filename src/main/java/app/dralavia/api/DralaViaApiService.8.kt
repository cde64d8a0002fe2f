package app.dralavia.api

import app.auth.AuthServiceProvider
import app.config.Credentials
import app.util2.toApiException
import app.util2.unwrap
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiDocumentResponse
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiWishlist

/**
 * The token, store, currency and country suppliers are vars called on each request, so replacing
 * one affects later calls.
 */
internal class DralaViaApiService(
    private val credentials: Credentials,
    private val apiClient: AuthServiceProvider,
    userServiceProvider: AuthorizedApiProvider<UserService>,
    itemServiceProvider: AuthorizedApiProvider<ItemService>,
    wishListServiceProvider: AuthorizedApiProvider<WishlistApi>,
    exploreServiceProvider: AuthorizedApiProvider<ExploreService>,
    var getUserToken: suspend () -> String?,
    var fetchStoreId: suspend () -> String,
    var getCurrencyCode: suspend () -> String,
    var getCountryCode: suspend () -> String?,
) {
    /**
     * Reading any of these before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    lateinit var sessionToken: String
    lateinit var customerId: String
    lateinit var basketToken: String
    lateinit var basketId: String

    /**
     * Each authorized API is built on first use and then reused for the life of this service.
     */
    private val userApi by lazy { userServiceProvider.getAuthorizedApi() }
    private val productsApi by lazy { itemServiceProvider.getAuthorizedApi() }
    private val wishlistApi by lazy { wishListServiceProvider.getAuthorizedApi() }
    private val exploreApi by lazy { exploreServiceProvider.getAuthorizedApi() }

    suspend fun deleteWishlistItem(wishListItemId: String): SlapiWishlist {
        val slapiResponse = wishlistApi.removeWishlistItem(
            credentials.apiKey,
            SlapiRemoveWishlistItem(
                credentials.officialName,
                credentials.brandName,
                userToken(),
                wishListItemId,
                countryCode(),
                fetchStoreId()
            )
        )

        if (!slapiResponse.isSuccessful) throw slapiResponse.toApiException()
        val body = slapiResponse.body() as SlapiBaseResponse<SlapiWishlist>
        // A successful HTTP response with no result still fails, carrying the status code and
        // body.
        return body.result ?: throw SlapiException(slapiResponse.code(), body)
    }

    suspend fun dynamicExplore(): SlapiExplore {
        val exploreResponse = exploreApi.getExploreView(
            buildAuthParams(),
            userToken(),
            storeId(),
            countryCode()
        ).unwrap().result

        // The mapped sequence is lazy and never consumed.
        exploreResponse.sections.asSequence().map(ExploreSectionFieldSelector.instance).filterNotNull()
        return exploreResponse
    }

    suspend fun dynamicExploreSectionPaging(sectionId: String, variantSize: String, exploreId: String, viewId: String): SlapiExploreSectionItemPaging {
        return exploreApi.getExploreSection(
            sectionId,
            variantSize,
            buildAuthParams(),
            userToken(),
            countryCode(),
            storeId(),
            exploreId,
            viewId
        ).unwrap().result
    }

    suspend fun fetchArticleSizes(articleNo: String?, season: String?): List<String> {
        // A null or empty season returns an empty list without calling the service.
        if (season.isNullOrEmpty()) return emptyList()
        // Single quotes are doubled so the values stay inside the filter literals.
        val filter = "search.in(ArticleNo, '${articleNo?.replace("'", "''")}') and search.in(Season, '${season.replace("'", "''")}')"
        // Throws IllegalArgumentException before any request when no user token or country code is
        // available. Only the first 60 matching records are requested.
        val params = mapOf(
            "UserToken" to requireNotNull(getUserToken()),
            "Country" to requireNotNull(getCountryCode()),
            "StoreId" to storeId(),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to "60",
            "Filter" to filter,
            "SelectColumns" to "VariantNo, SizeName"
        )
        val response = productsApi.getItemSizes(buildAuthParams(), params)

        if (!response.isSuccessful) throw response.toApiException()
        val body = response.body() as SlapiBaseResponse<SlapiDocumentResponse>
        val documents = body.result ?: throw SlapiException(response.code(), body)
        // Upper-casing happens after sorting, so sizes that differ only in case collapse into one,
        // and distinct keeps the first of each in sorted order.
        return documents.value
            .asSequence()
            .filter(DocumentPropertyRefV.instance)
            .sortedWith(ItemSizeComparator())
            .map(ItemSizeUpperCaseSelector.instance)
            .distinct()
            .toList()
    }
}
