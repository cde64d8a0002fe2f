/*
 * Sealed base for this package's row holders, built on a binding's root view.
 */
package app.purchasehistory

import androidx.viewbinding.ViewBinding
import recycler.adapter.RecyclableViewHolder

sealed class BaseViewHolder(
    binding: ViewBinding,
) : RecyclableViewHolder(binding.root)
