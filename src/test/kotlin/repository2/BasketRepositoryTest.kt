package repository2

import app.datastore.migration.DataStoreHolder
import app.explore.Session
import app.util2.currentEnvironment
import com.dralavia.sdk.internal.common.ProcessedBarcode
import config.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.SlRepositoryProviderImpl
import stubs.BackendStandIn
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class BasketRepositoryTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server on a free
     * port and its own baseUrl.
     */
    private val backend = BackendStandIn().start()

    @After
    fun stop() {
        Session.repositoryProvider = null
        backend.stop()
    }

    @Test
    fun createsBasketAddsScannedItemAndRemovesIt() = runBlocking {
        // Built as the Application builds it, against the stand-in.
        val context = RuntimeEnvironment.getApplication()
        val credentials = Credentials(
            baseUrl = backend.baseUrl,
            code = "key",
            clientId = "weekday",
            clientSecret = "secret",
            resource = "res",
            brand = "Weekday",
            tokenUrl = backend.tokenUrl,
        )
        val provider = SlRepositoryProviderImpl(credentials, DataStoreHolder(context), 1, "", context, "")
        // Session is process-wide, so this provider stays visible to other code until stop() sets
        // it back to null.
        Session.repositoryProvider = provider
        Session.state.environment = currentEnvironment()

        // An anonymous user in the Stockholm store.
        assertTrue(wrapApiCall(CreateAnonymousUserContinuation(provider.userRepository())) is Resource.Success)
        val stores = provider.storeRepository()
        stores.setCurrentStore(stores.getStore("SE0001")!!)

        val baskets = provider.basketRepository()
        val created = (baskets.createBasket() as Resource.Success).data
        assertEquals("SE0001", created.storeId)
        assertEquals(0, created.items.size)

        val scanned = ProcessedBarcode.Itf("7300010010017")
        val product = (provider.apiRepository().getProductByBarcode(scanned) as Resource.Success).data
        val added = (baskets.addProduct(product, scanned.gtin) as Resource.Success).data
        assertEquals(created.id, added.id)
        val item = added.items.single()
        assertEquals("1001001", item.product.slapiVariantNo)
        // compareTo is used because BigDecimal.equals also compares scale: 149.00 against 149 is
        // not equal, yet compareTo gives 0.
        assertEquals(0, BigDecimal("149.00").compareTo(added.originalPrice.amount))
        assertEquals("SEK", added.originalPrice.currency)
        assertEquals(listOf(item), added.unbundledItems())
        assertEquals(added, baskets.basketFlow.value)

        val removed = (wrapApiCall(RemoveBasketItem(baskets, item)) as Resource.Success).data
        assertEquals(0, removed.items.size)
        assertEquals(0, BigDecimal.ZERO.compareTo(removed.originalPrice.amount))
        assertEquals(removed, baskets.basketFlow.value)
    }
}
