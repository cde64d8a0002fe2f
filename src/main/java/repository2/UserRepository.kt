/*
 * Holds the signed-in user's details in a state flow and keeps the user token in a DataStore. The
 * details are saved to a Bundle key in onRestore and read back from it in onCreate. updateUser
 * replaces the details with the server's reply, and resetUser clears both the token and the
 * details. A flow started in init on the component scope pushes the student flag to analytics.
 */
package repository2

import android.os.Bundle
import androidx.datastore.core.DataStore
import app.analytics.Toggle
import app.analytics2.Analytics
import app.dralavia.api.DralaViaApiService
import app.proto.UserToken
import app.usermapping.UserDetailsMapper
import com.dralavia.sdk.internal.repository.UserDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import persistence.ClearUserBlock
import persistence.SaveUserBlock
import java.io.IOException

class UserRepository(
    internal val api: DralaViaApiService,
    private val dataStore: DataStore<UserToken>,
) : ScopedComponent() {

    val userDetailsState: MutableStateFlow<UserDetails?> = MutableStateFlow(null)

    @JvmField
    val userDetails: StateFlow<UserDetails?> = userDetailsState.asStateFlow()

    override fun onCreate(savedState: Bundle?) {
        // Only a parcelable under this key is restored, so with no bundle or no entry the state
        // stays null.
        savedState?.getParcelable<UserDetails>("saved_user_details_state")?.also {
            userDetailsState.tryEmit(it)
        }
    }

    override fun onRestore(savedState: Bundle) {
        // Writes the current details, possibly null, under the same key that onCreate reads.
        savedState.putParcelable("saved_user_details_state", userDetailsState.value)
    }

    /**
     * distinctUntilChanged means the analytics property is logged only when the student flag
     * changes, not on every details update. No user, no flag.
     */
    val studentStatus: Flow<Boolean> =
        userDetailsState.asStateFlow()
            .filterNotNull()
            .map { it.isStudent }
            .distinctUntilChanged()
            .onEach {
                Analytics.setUserProperty(Toggle.On(it))
            }

    init {
        // Collection starts at construction, so the analytics updates run for as long as the scope
        // lives.
        studentStatus.launchIn(scope)
    }

    // An empty stored token is exposed as null; read errors fall back to the default token.
    val preferenceUserToken: Flow<String?> =
        dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    // An IOException yields the default token, which the map below turns into
                    // null; other errors propagate.
                    emit(UserToken.getDefaultInstance())
                } else {
                    throw exception
                }
            }
            .map { prefs ->
                prefs.userToken.takeIf { it.isNotEmpty() }
            }
            .distinctUntilChanged()

    suspend fun resetUser() {
        dataStore.updateData(ClearUserBlock())
        // The details are cleared only after the stored token has been cleared.
        userDetailsState.value = null
    }

    suspend fun saveUserToken(userName: String) {
        dataStore.updateData(SaveUserBlock(userName))
    }

    suspend fun requestStudentStatus(studentId: String): Resource<Student> {
        return wrapApiCall {
            Student(api.requestStudentStatus(studentId))
        }
    }

    // Missing email and name fall back to the currently known user details.
    suspend fun updateUser(
        email: String? = null,
        name: String? = null,
        isStudent: Boolean? = null,
        termsAccepted: Boolean? = null
    ): Resource<UserDetails>? {
        // Without a current user nothing is sent and null is returned.
        val currentUser = userDetailsState.value ?: return null

        return wrapApiCall {
            // On success the mapped reply replaces the current details, so studentStatus sees any
            // new student flag.
            api.updateUser(
                id = currentUser.id,
                email = email ?: userDetailsState.value?.email,
                name = name ?: userDetailsState.value?.name,
                isStudent = isStudent,
                termsAccepted = termsAccepted
            ).let(UserDetailsMapper::toUserDetails)
                .also { userDetailsState.value = it }
        }
    }
}
