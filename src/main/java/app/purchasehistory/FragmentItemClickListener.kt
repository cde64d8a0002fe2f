/*
 * Forwards a clicked purchase to the fragment's view model as a PurchaseClicked event, so the
 * adapter needs no fragment reference.
 */
package app.purchasehistory

import app.shopping.PurchaseHistoryItem as ShoppingPurchaseHistoryItem
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryFragment

class FragmentItemClickListener(private val fragment: PurchaseHistoryFragment) :
    PurchaseHistoryAdapter.OnItemClickListener {
    override fun onItemClick(item: ShoppingPurchaseHistoryItem) {
        fragment.viewModel.sendEvent(PurchaseClicked(item))
    }
}
