package app.datastore.migration

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.SaveUserBlock
import persistence.UserSerializer

@RunWith(RobolectricTestRunner::class)
class UserTokenStoreTest {

  @Test
  fun storedUserTokenSurvivesNewDataStore() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    // The first run of the app: user.pb written through the app's serializer and save block.
    val job = Job()
    val firstRun = DataStoreFactory.create(UserSerializer, scope = CoroutineScope(Dispatchers.IO + job)) {
      context.dataStoreFile("user.pb")
    }
    firstRun.updateData(SaveUserBlock("token-42"))
    // DataStore allows one active instance per file: end the first as a restart would.
    job.cancelAndJoin()

    // The next run opens a new DataStore on the same file. (The app's own process-wide store,
    // DataStoreHolder's, may already be open on another test's file, so it isn't used here.)
    val nextRun = DataStoreFactory.create(UserSerializer, scope = CoroutineScope(Dispatchers.IO + Job())) {
      context.dataStoreFile("user.pb")
    }
    assertEquals("token-42", nextRun.data.first().userToken)
  }
}
