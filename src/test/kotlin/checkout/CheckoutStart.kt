package checkout

import com.hm.dralavia.offMain
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.hm.dralavia.MainActivity
import com.hm.dralavia.settle
import com.hm.weekday.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import repository2.Resource
import repository2.getProductByBarcode

/**
 * Starts the app as a returning user of the Stockholm store (a first start, the store chosen, a
 * second start to the menu) and puts one T-shirt in the basket; gives the activity and the basket's id.
 */
fun startWithAnItemInTheBasket(): Pair<MainActivity, String> {
    val app = RuntimeEnvironment.getApplication()
    offMain {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }
    val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settle { first.getDirection().currentDestination?.id == R.id.introFragment }
    val stores = Session.repository().storeRepository()
    offMain { stores.setCurrentStore(stores.getStore("SE0001")!!) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settle { activity.getDirection().currentDestination?.id == R.id.mainFragment }
    val scanned = ProcessedBarcode.Itf("7300010010017")
    return activity to offMain {
        val product = (Session.repository().apiRepository().getProductByBarcode(scanned) as Resource.Success).data
        (Session.repository().basketRepository().addProduct(product, scanned.gtin) as Resource.Success).data.id
    }
}
