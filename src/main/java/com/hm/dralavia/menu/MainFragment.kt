/*
 * Hosts a nested navigation controller under a bottom navigation bar and a scan button. On each
 * view creation it picks a navigation graph and bottom menu from the activity's isEnabledFlag()
 * result and Session.isPersonalShopper. It then wires item selection, reselection and destination
 * listeners, the basket and wishlist badges, and the Session event dispatcher triggers.
 * TabSelected events from MainViewModel select a bottom item and pop that tab back to its start.
 * The graph flags live on the fragment instance, so they outlast view recreation; the listeners
 * added in onViewCreated are removed in onDestroyView.
 */
package com.hm.dralavia.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import app.menu.MainFragmentArgs
import app.menu.MainTab
import app.menu.MainViewModel
import app.menu.TabSelected
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.util2.isEnabledFlag
import app.util2.resolveColorAttr
import app.explore.EventDispatcher
import app.explore.Session
import flows.collectIn
import app.menu2.NavMenuListener
import app.insets.InsetsListener
import logging.Logger2
import app.util2.dpToPixels
import navigation.navigateSafely
import navigation.navigate
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.FragmentMainBinding
import com.hm.weekday.R
import java.lang.ref.WeakReference

class MainFragment : Fragment() {
    private val binding by viewBinding(FragmentMainBinding::bind)
    private val sharedStateLazy = navArgs<MainFragmentArgs>()
    private val menuViewModel by viewModels<MainViewModel>()

    /**
     * This flag and lastPersonalShopper are fields of the fragment, not the view, so they survive
     * a view rebuild and decide whether the child graph must be set again.
     */
    private var graphInitialized = false
    private var lastPersonalShopper = Session.isPersonalShopper
    /**
     * Goes back to true whenever a graph is set, so each new graph gets at most one initial tab
     * event.
     */
    private var tabSelectionPending = true
    private var navMenuListener: NavController.OnDestinationChangedListener? = null

    /**
     * Evaluated on first access, which needs an attached activity, and then cached for the
     * fragment's lifetime, so later flag changes are not seen.
     */
    private val instantModeLazy = lazy { requireActivity().isEnabledFlag() }

    /**
     * Shows the bar only for ids mapped to true; an unmapped id gives null, which is not true, so
     * the bar hides, e.g. for scannerFragment.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val destinationResourceName = requireContext().resources.getResourceName(destination.id)
            Logger2.d("Destination changed. $destinationResourceName")
            if (visibilityByDestination[destination.id] != true) hideBottomNav() else showBottomNav()
        }

    /**
     * Declared after the listener, but the listener only reads it once it is registered in
     * onViewCreated, by which time it is initialized.
     */
    private val visibilityByDestination = mapOf(
        R.id.exploreFragment to true,
        R.id.instantExploreFragment to true,
        R.id.wishlistFragment to true,
        R.id.basketFragment to true,
        R.id.discoverFragment to true,
        R.id.discoverCategoriesFragment to true,
        R.id.discoverSearchFragment to true,
        R.id.exploreStorePicker to true,
        R.id.wishlistStorePickerFragment to true,
        R.id.basketStorePicker to true,
        R.id.checkoutLoginFragment to true,
        R.id.basketMoreItemInfo to true,
        R.id.wishlistMoreItemInfo to true
    )

    private val isInstantMode: Boolean
        get() = instantModeLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated here; the binding delegate binds to it later on access.
        return FragmentMainBinding.inflate(inflater, container, false).root
    }

    /**
     * Runs on every start, so the light system bar styling is restored each time the fragment
     * becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        window.setLightNavigationBarsCompat(true)
        window.setLightStatusBars(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if navHostContainer is missing or holds another fragment type.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHostFragment.navController

        // The graph is set on first creation and again whenever the session mode has changed
        val graphNeedsInitialization =
            !(graphInitialized && lastPersonalShopper == Session.isPersonalShopper)

        // Example: the first creation has graphInitialized false, so a graph is set. Returning
        // with the same shopper mode skips this and keeps the child back stack. A mode change from
        // true to false sets the new graph.
        if (graphNeedsInitialization) {
            if (isInstantMode) {
                navController.setGraph(R.navigation.instant_menu_nav_graph)
            } else {
                if (Session.isPersonalShopper) {
                    navController.setGraph(R.navigation.personal_shopper_menu_nav_graph)
                } else {
                    navController.setGraph(R.navigation.menu_nav_graph)
                }
            }

            lastPersonalShopper = Session.isPersonalShopper
            graphInitialized = true
            // Reset so the newly set graph gets its initial tab.
            tabSelectionPending = true
        }

        // The menu is rebuilt on every view creation because the view is new. The instant branch
        // never calls selectInitialTab, so tabSelectionPending stays true in that mode.
        if (isInstantMode) {
            binding.bottomNav.menu.clear()
            binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu_instant)
        } else {
            if (Session.isPersonalShopper) {
                binding.bottomNav.menu.clear()
                binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu_personal_shopper)
                selectInitialTab(MainTab.DISCOVER)
            } else {
                binding.bottomNav.menu.clear()
                binding.bottomNav.inflateMenu(R.menu.bottom_nav_menu)
                selectInitialTab(MainTab.EXPLORE)
            }
        }

        val bottomNav = binding.bottomNav

        // Returning false from onNavDestinationSelected leaves the item unselected.
        bottomNav.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
        // The bar is held weakly so the listener does not keep a destroyed view alive. It is
        // stored in navMenuListener so onDestroyView can remove it.
        val menuListener = NavMenuListener(
            WeakReference(bottomNav),
            navController
        )
        navMenuListener = menuListener
        navController.addOnDestinationChangedListener(menuListener)
        navController.addOnDestinationChangedListener(destinationChangedListener)
        binding.bottomNavScanButton.setOnClickListener {
            openScanner()
        }
        // Reselecting a tab pops back to its graph's start destination, kept because inclusive is
        // false. Nothing happens when that graph is not on the back stack.
        binding.bottomNav.setOnItemReselectedListener { item ->
            val startDestinationId = navController.findNavDestinationId(item.itemId)
            if (startDestinationId != null) {
                navController.popBackStack(startDestinationId, false)
            }
        }

        // Styles the badge on the basket item once; its number and visibility are set by the
        // menuState collector below.
        val exploreBadge = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
        exploreBadge.backgroundColor = requireContext().resolveColorAttr(R.attr.slColorBrandHighlight)
        exploreBadge.verticalOffset = requireContext().dpToPixels(10.0f).toInt()
        exploreBadge.horizontalOffset = requireContext().dpToPixels(4.0f).toInt()

        val wishlistBadge = binding.bottomNav.getOrCreateBadge(R.id.wishlistNavGraph)
        wishlistBadge.backgroundColor = requireContext().resolveColorAttr(R.attr.slColorBrandHighlight)
        wishlistBadge.verticalOffset = requireContext().dpToPixels(10.0f).toInt()
        wishlistBadge.horizontalOffset = requireContext().dpToPixels(4.0f).toInt()

        // Each view creation overwrites these entries, so the lambdas always capture the current
        // view's fragment state.
        Session.eventDispatcher.triggerActions[EventDispatcher.Trigger.ScanTrigger] = {
            openScanner()
        }
        Session.eventDispatcher.triggerActions[EventDispatcher.Trigger.AddItemTrigger] = {
            menuViewModel.sendEvent(TabSelected(MainTab.BASKET))
        }

        // A count above zero shows the badge with that number, e.g. basket 3 shows 3; zero hides
        // it.
        collectIn(menuViewModel.menuState) { menuState ->
            val isBasketVisible = menuState.basketItemCount > 0
            val isWishlistVisible = menuState.wishlistItemCount > 0

            val basketBadge = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
            basketBadge.number = menuState.basketItemCount
            basketBadge.isVisible = isBasketVisible

            val wishlistBadge = binding.bottomNav.getOrCreateBadge(R.id.wishlistNavGraph)
            wishlistBadge.number = menuState.wishlistItemCount
            wishlistBadge.isVisible = isWishlistVisible
        }

        collectIn(menuViewModel.termsPrompts) {
            // Uses this fragment's own navigation controller, not the child navController.
            findNavController().navigateSafely(R.id.globalActionToUserPrivacy)
        }

        collectIn(menuViewModel.events()) { event ->
            when (event) {
                is TabSelected -> {
                    // Only EXPLORE maps differently between the two modes; the other tabs share
                    // graph ids.
                    val navGraphId = if (isInstantMode) {
                        when (event.tab) {
                            MainTab.EXPLORE -> R.id.instantExploreNavGraph
                            MainTab.DISCOVER -> R.id.discoverNavGraph
                            MainTab.WISHLIST -> R.id.wishlistNavGraph
                            MainTab.BASKET -> R.id.basketNavGraph
                        }
                    } else {
                        when (event.tab) {
                            MainTab.EXPLORE -> R.id.exploreNavGraph
                            MainTab.DISCOVER -> R.id.discoverNavGraph
                            MainTab.WISHLIST -> R.id.wishlistNavGraph
                            MainTab.BASKET -> R.id.basketNavGraph
                        }
                    }

                    // Setting the selected id routes through the item-selected listener above,
                    // which navigates to the graph; the pop then returns that tab to its start.
                    binding.bottomNav.selectedItemId = navGraphId
                    val graphId = navController.findNavDestinationId(navGraphId)
                    if (graphId != null) {
                        navController.popBackStack(graphId, false)
                    }
                }
            }
        }

        // Sent after any initial tab event from selectInitialTab above.
        if (sharedStateLazy.value.isBasketClaimed) {
            menuViewModel.sendEvent(TabSelected(MainTab.BASKET))
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(this, navController))
    }

    /**
     * The child fragment is still attached before super.onDestroyView, so its controller can be
     * looked up here. Removing both listeners stops them from reaching the destroyed view's
     * binding.
     */
    override fun onDestroyView() {
        val navController =
            (childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController
        navMenuListener?.let { navController.removeOnDestinationChangedListener(it) }
        navController.removeOnDestinationChangedListener(destinationChangedListener)
        navMenuListener = null
        super.onDestroyView()
    }

    // Start destination of the graph with the given id on the back stack, or null if there is none
    private fun NavController.findNavDestinationId(destinationId: Int): Int? {
        // getBackStackEntry throws IllegalArgumentException when no entry has this id, which
        // becomes null.
        val destination: NavDestination? = try {
            getBackStackEntry(destinationId).destination
        } catch (_: IllegalArgumentException) {
            null
        }
        // A destination that is not a NavGraph also yields null.
        return (destination as? NavGraph)?.startDestinationId
    }

    private fun hideBottomNav() {
        binding.bottomNav.isVisible = false
        binding.bottomNavScanButton.isVisible = false
    }

    private fun showBottomNav() {
        binding.bottomNav.isVisible = true
        binding.bottomNavScanButton.isVisible = true
    }

    private fun openScanner() {
        // If the scanner is already the current destination, it is popped first so a second copy
        // does not stack on top of it.
        if (findNavController().currentDestination?.id == R.id.scannerFragment) {
            findNavController().popBackStack()
        }
        navigate(ActionOnlyNavDirections(R.id.mainToScannerNavGraph))
    }

    private fun selectInitialTab(tab: MainTab) {
        // Sends the tab once, then clears the flag until a new graph is set.
        if (tabSelectionPending) {
            menuViewModel.sendEvent(
                TabSelected(tab)
            )
            tabSelectionPending = false
        }
    }
}
