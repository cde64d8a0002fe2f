/*
 * Supplies one page per checkout tab to a ViewPager2 and picks each page's fragment type from that
 * tab's CheckoutType.
 */
package checkout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<CheckoutType>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = tabs.size

    /**
     * A HomeDelivery tab gets a new HomeDeliveryFragment, and every other type gets a new
     * CheckoutFragment2. A position outside tabs throws.
     */
    override fun createFragment(position: Int): Fragment =
        when (tabs[position]) {
            CheckoutType.HomeDelivery -> HomeDeliveryFragment()
            else -> CheckoutFragment2()
        }
}
