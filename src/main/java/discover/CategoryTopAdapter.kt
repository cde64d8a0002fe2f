/*
 * Shows top-level categories as a list. getItemViewType maps each TopCategory to view type 1,
 * createItemViewHolder inflates a CategoryTopViewHolder for that type, and onBindViewHolder fills
 * in the name and the selection marker. Taps reach onItemClick through one shared click listener.
 */
package discover

import android.content.Context
import android.view.ViewGroup
import androidx.core.util.set
import androidx.core.view.isVisible
import recycler.adapter.ComparableDiffAdapter
import recycler.adapter.RecyclableViewHolder
import recycler.adapter.ViewHolderClickListener
import databinding.SlDiscoveryTopCategoryItemBinding

class CategoryTopAdapter(
    context: Context,
    var onItemClick: (item: CategoryTopItem) -> kotlin.Unit,
) : ComparableDiffAdapter<AdapterItem, RecyclableViewHolder>(context) {
    init {
        // Turns the tapped holder's bindingAdapterPosition back into its item; a non-TopCategory
        // item throws instead of being ignored.
        clickListeners[-1] = ViewHolderClickListener {
            val item = getItem(it.bindingAdapterPosition)
            if (item is AdapterItem.TopCategory) {
                onItemClick(item.topItem)
            } else {
                throw IllegalStateException("View type not found: $item")
            }
        }
    }

    public override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when has no else branch, so it compiles only because TopCategory covers every
        // AdapterItem case.
        return when(item) {
            is AdapterItem.TopCategory -> 1
        }
    }

    public override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclableViewHolder =
        when (viewType) {
            1 -> CategoryTopViewHolder(
                SlDiscoveryTopCategoryItemBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

    public override fun onBindViewHolder(holder: RecyclableViewHolder, position: Int) {
        val item = items[position]
        when(item) {
            is AdapterItem.TopCategory -> {
                // The cast holds because createItemViewHolder creates a CategoryTopViewHolder for
                // view type 1.
                holder as CategoryTopViewHolder
                holder.binding.topCategoryText.text = item.topItem.name

                holder.binding.selected.isVisible = item.topItem.selected
            }
        }
    }
}
