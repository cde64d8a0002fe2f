/*
 * Shows top-level categories and the sub categories of the selected one, all rendered from
 * DiscoverViewModel's state flow. onViewCreated binds the views, wires both adapters and the
 * search field, and starts collecting state to show loading, empty, error and list contents.
 * Tapping a top category writes a new state straight into the view model's mutable state, and the
 * collector then renders it. Typing any non-blank text clears the field and navigates to search
 * with that text, so the field only acts as an entry point.
 */
package com.dralavia.sdk.ui.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.Screen
import app.discover.CategoryAdapter
import app.discover.CategoryItem
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentDiscoveryBinding
import discover.AdapterItem
import discover.CategoryTopAdapter
import discover.CategoryTopItemComparator
import discover.DiscoverToSearch
import discover.DiscoverTouchListener
import discover.DiscoverViewModel
import discover.OnCategoryClick
import discover.ResetStateAction
import navigation.navigate
import extensions.ViewHelper
import flows.collectIn
import listeners.ClearSearchListener
import app.analytics2.Analytics
import app.util2.hideSoftKeyboard
import app.util2.showSoftKeyboard
import views.showWord

class DiscoverFragment : Fragment(R.layout.sl_fragment_discovery) {

    internal val viewModel: DiscoverViewModel by viewModels()

    private lateinit var binding: SlFragmentDiscoveryBinding
    private lateinit var topAdapter: CategoryTopAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.Discover)
    }

    /**
     * The lint suppression covers the touch listener set on the container.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SlFragmentDiscoveryBinding.bind(view)
        topAdapter = CategoryTopAdapter(requireContext()) { item ->
            clearSearchFocus()

            // The tapped category becomes the only selected one and its sub categories are shown
            val current = viewModel.state.value
            // Items are matched by name. For example, with A selected and B not, tapping B
            // unselects both, drops B, appends a selected B and sorts with the comparator, so A
            // and B end up in comparator order with only B selected.
            viewModel.mutableState.value = current.copy(
                selectedCategoryItems = item.subCategories,
                topCategories = current.topCategories.map { it.copy(selected = false) }
                    .filterNot { it.name == item.name }
                    .plus(item.copy(selected = true))
                    .sortedWith(CategoryTopItemComparator())
            )
        }
        binding.resultsList.adapter = topAdapter
        categoryAdapter = CategoryAdapter(requireContext())
        binding.productsList.adapter = categoryAdapter
        // With no item animator, replacing the sub-category list does not animate its items.
        binding.productsList.itemAnimator = null
        binding.container.setOnTouchListener(DiscoverTouchListener(this))
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Clearing the field below fires onTextChanged again with empty text, and this
                // blank check stops that call from navigating a second time.
                if (!text.isBlank()) {
                    binding.searchInput.setText("")
                    showSoftKeyboard(requireActivity())
                    navigate(DiscoverToSearch(text))
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        (binding.contentBinding.first as ImageButton).apply {
            ViewHelper.setupAccessibility(this)
            showWord(getString(R.string.sl_discover_clear))
            setOnClickListener(ClearSearchListener.listener)
        }
        binding.contentBinding.second.showWord()

        // Categories are loaded only when the view model holds none, so state kept in the view
        // model is reused when the view is created again.
        if (viewModel.state.value.topCategories.isEmpty()) {
            viewModel.loadCategories()
        }

        collectIn(viewModel.state) { state ->
            binding.progressBar.isVisible = state.isLoading
            // The empty view appears only after loading has finished and no top categories
            // arrived.
            binding.emptyView.isVisible = !state.isLoading && state.topCategories.isEmpty()

            // Both lists are rebuilt in full from the state each time, and the lists are submitted
            // whether or not an error is set.
            topAdapter.submitList(state.topCategories.map(AdapterItem::TopCategory))
            categoryAdapter.submitList(
                state.selectedCategoryItems.map { category ->
                    CategoryItem.Category(
                        category.name,
                        OnCategoryClick(this@DiscoverFragment, category)
                    )
                }
            )

            (binding.contentBinding.second as ImageButton).isEnabled = state.error == null
            // Any error disables the container and the second content button until a state without
            // an error arrives.
            binding.container.isEnabled = state.error == null
            if (state.error != null) {
                // The reset action is registered again each time an error state is collected.
                ViewHelper.setOnTouchOutside(binding.coordinator, ResetStateAction(this@DiscoverFragment))
            }
        }

        // Padding the coordinator by the system bar insets keeps the content clear of the status
        // and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.coordinator.updatePadding(top = insets.top, bottom = insets.bottom)
            // The insets are returned unchanged rather than consumed.
            windowInsets
        }
    }

    /**
     * Called before a top category selection is applied, so the keyboard is hidden and the search
     * field loses focus.
     */
    internal fun clearSearchFocus() {
        hideSoftKeyboard(requireActivity())
        binding.searchInput.clearFocus()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
