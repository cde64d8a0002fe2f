/*
 * Loads the discover screen's categories into a state flow that the screen and other actions also
 * write. loadCategories marks the state as loading and fetches the catalogue in the view model's
 * scope. Each category becomes a top item that keeps its index as its priority. On success the
 * items are stored together with the default item's sub categories; on failure the error is stored
 * and loading is cleared.
 */
package discover

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.ui.discover.DiscoverFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository2.getDiscoverCategories
import repository2.wrapApiCall

/**
 * The discover screen's state: the catalogue's top categories (the one at
 * [DiscoverFragment.DEFAULT_INDEX] selected first) and the selected one's sub categories.
 */
class DiscoverViewModel(app: Application) : BaseViewModel<Any>(app) {
    private val productsRepository by lazy { repositoryProvider.productsRepository() }

    /** The screen and ResetStateAction write the state directly. */
    val mutableState = MutableStateFlow(DiscoverState())
    val state = mutableState

    fun loadCategories() {
        mutableState.value = state.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            wrapApiCall { productsRepository.getDiscoverCategories() }
                .onSuccess { categories ->
                    val top = categories.mapIndexed { index, category ->
                        CategoryTopItem(index == DiscoverFragment.DEFAULT_INDEX, category.name, category.children, index)
                    }
                    // Copies the state as it stands when the answer arrives, so writes made in the
                    // meantime survive. If the catalogue has no entry at DEFAULT_INDEX, getOrNull
                    // gives null and the selected list is empty.
                    mutableState.value = state.value.copy(
                        topCategories = top,
                        selectedCategoryItems = top.getOrNull(DiscoverFragment.DEFAULT_INDEX)?.subCategories.orEmpty(),
                        isLoading = false,
                    )
                }
                .onError { mutableState.value = state.value.copy(error = it, isLoading = false) }
        }
    }

    fun reload() = loadCategories()
}
