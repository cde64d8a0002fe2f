/*
 * Turns a tab selection in the checkout fragment into a checkout type. The tab's position is used
 * as an index into the fragment's paymentMethods. The type is first written into the view model's
 * state and then sent as a DeliveryTypeSelected event.
 */
package checkout

import com.google.android.material.tabs.TabLayout
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

class TabSelectionListener(
    private val fragment: CheckoutFragment,
    ): TabLayout.OnTabSelectedListener
{
    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = fragment.viewModel
        // Tab positions are assumed to follow the order of this list.
        val deliveryMethods = fragment.paymentMethods

        // Positions without a matching method fall back to self checkout
        val deliveryType = if (tab.position in deliveryMethods.indices) {
            // For example, with two methods, positions 0 and 1 pick those methods and position 2
            // gives SelfCheckout.
            deliveryMethods[tab.position]
        } else {
            CheckoutType.SelfCheckout
        }

        // The state is replaced with a copy in which only checkoutInfo.type changes. Because this
        // happens before sendEvent, the state already holds the new type when the event goes out.
        viewModel.state = with(viewModel.state) {
            copy(
                checkoutInfo = checkoutInfo.copy(
                    type = deliveryType
                )
            )
        }

        viewModel.sendEvent(
            DeliveryTypeSelected(
                deliveryType = deliveryType
            )
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    // Tapping the tab that is already selected neither changes the state nor sends an event.
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
