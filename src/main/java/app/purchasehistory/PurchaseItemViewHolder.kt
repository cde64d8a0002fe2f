/*
 * Purchase row holder that keeps its binding and the click listener for binding.
 */
package app.purchasehistory

import app.ui.binding.PurchasedItemBinding

class PurchaseItemViewHolder(
    val binding: PurchasedItemBinding,
    val listener: PurchaseHistoryAdapter.OnItemClickListener,
) : BaseViewHolder(binding)
