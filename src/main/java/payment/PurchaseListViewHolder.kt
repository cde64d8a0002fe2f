/*
 * Sealed base for purchase-list holders, built from a view binding's root view.
 */
package payment

import androidx.viewbinding.ViewBinding
import recycler.adapter.RecyclableViewHolder

sealed class PurchaseListViewHolder(binding: ViewBinding) : RecyclableViewHolder(binding.root)
