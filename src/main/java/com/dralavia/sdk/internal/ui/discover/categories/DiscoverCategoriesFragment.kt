/*
 * Shows a category's subcategories above a paged grid of its products, driven by the view model's
 * state. onViewCreated loads the category from the navigation arguments and joins the category and
 * product adapters in one ConcatAdapter. It then collects state to refill both lists, the title,
 * the load-more spinner, the retry offer and pending scroll requests. Back presses and the close
 * button both call refresh, and the resulting refresh events navigate up. Reaching the bottom of
 * the list requests the next page.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import app.analytics.Screen
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentDiscoveryCategoriesBinding
import app.discover.CategoryAdapter
import app.discover.ClearSelectionAction
import app.discover.SelectCategoryAction
import app.discover.CategoryItem
import app.discover.CategorySpanSizeLookup
import app.discover.DiscoverCategoriesFragmentArgs
import app.discover.DiscoverCategoriesViewModel
import app.discover.ProductAdapter
import app.discover.ProductClickListener
import app.discover.ProductListItem
import app.discover.ProductItem
import discover.ScrollToCategoryAction
import extensions.retryForInternetConnection
import flows.collectIn
import app.analytics2.Analytics
import views.setUpCloseButton

class DiscoverCategoriesFragment : Fragment(R.layout.sl_fragment_discovery_categories) {

    internal val viewModel: DiscoverCategoriesViewModel by viewModels()
    private val args by navArgs<DiscoverCategoriesFragmentArgs>()

    /**
     * Last subcategory count the grid layout was built for. Because -1 never matches a real size,
     * the first state always installs a layout manager.
     */
    private var subCategoryCount: Int = -1

    internal lateinit var binding: SlFragmentDiscoveryCategoriesBinding

    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var productAdapter: ProductAdapter

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts again.
        Analytics.logScreen(Screen.Category)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = SlFragmentDiscoveryCategoriesBinding.bind(view)
        viewModel.loadCategories(args.category)
        // Reset on each new view because the fragment instance can outlive its view, and the new
        // RecyclerView needs its own layout manager even when the count is unchanged.
        subCategoryCount = -1

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back does not pop directly; the refresh event collected below does.
                    viewModel.refresh()
                }
            },
        )

        productAdapter = ProductAdapter(requireContext(), ProductClickListener(this))
        categoryAdapter = CategoryAdapter(requireContext())

        binding.concatRecyclerView.adapter = ConcatAdapter(categoryAdapter, productAdapter)
        // this will handle the pagination
        binding.concatRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // canScrollVertically(1) being false means the list is at its bottom. The
                    // child check skips an empty list, and the state checks allow only one page
                    // request at a time and none while a scroll is pending.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (binding.concatRecyclerView.getChildAt(0) != null) {
                            val state = viewModel.state.value
                            if (!state.isLoading && !state.isLoadingMore && viewModel.hasMorePages &&
                                state.scrollRequest == null
                            ) {
                                viewModel.fetchProducts(false)
                            }
                        }
                    }
                }
            },
        )

        with(binding.back.root) {
            setUpCloseButton()
            setOnClickListener {
                viewModel.refresh()
            }
        }

        // The destination check keeps a late event from popping whatever screen has since replaced
        // this one.
        collectIn(viewModel.refreshEvents) {
            findNavController()
                .currentDestination
                ?.let {
                    if (it.id == R.id.discoverCategoriesFragment) {
                        findNavController()
                            .navigateUp()
                    }
                }
        }

        collectIn(viewModel.state) { state ->
            if (subCategoryCount != state.currentCategory.children.size) {
                // Rebuilt only when the subcategory count changes; for example, going from 3 to 5
                // children gives a lookup sized 6, while an equal count keeps the current layout
                // manager.
                val layoutManager = GridLayoutManager(requireContext(), 2)
                layoutManager.spanSizeLookup = CategorySpanSizeLookup(state.currentCategory.children.size + 1)
                binding.concatRecyclerView.layoutManager = layoutManager
            }
            subCategoryCount = state.currentCategory.children.size

            categoryAdapter.submitList(
                state.currentCategory.children.map {
                    CategoryItem.Category(
                        it.name,
                        SelectCategoryAction(this@DiscoverCategoriesFragment, it),
                    )
                },
            )

            val products = ArrayList<ProductListItem>()
            // The loading row always comes first, so the product adapter holds at least one item
            // even with no products.
            products.add(ProductListItem.Loading(state.isLoading))
            // A product counts as saved when any wishlist entry has the same article number.
            products.addAll(
                state.products.map { product ->
                    val isSaved = state.wishlist.any { it.item.articleNo == product.articleNo }
                    // Receives the same children.size + 1 value that sized the span lookup.
                    ProductListItem.Item(
                        ProductItem(product, isSaved, state.currentCategory.children.size + 1),
                    )
                },
            )
            productAdapter.submitList(products)

            binding.title.text = state.currentCategory.name

            binding.progressBarLoadMoreProducts.isVisible = state.isLoadingMore

            // A failed fetch, once it has ended, offers a retry that clears the error and fetches again.
            if (state.error != null && !state.isLoading && !state.isLoadingMore) {
                binding.discoverContainer.retryForInternetConnection(ClearSelectionAction(this@DiscoverCategoriesFragment))
            }

            // Posted to the container's queue so it runs after this collector returns, not during
            // the list submissions.
            if (state.scrollRequest != null) {
                binding.discoverContainer.post(
                    ScrollToCategoryAction(this@DiscoverCategoriesFragment),
                )
            }
        }
        // Pads the toolbar by the top system-bar inset and returns the insets unconsumed so other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbarLinearLayout.updatePadding(top = systemBars.top)
            insets
        }
    }
}
