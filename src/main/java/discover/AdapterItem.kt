package discover

import recycler.adapter.Diffable

/**
 * A row of the discover screen's top-category list.
 */
sealed class AdapterItem : Diffable<AdapterItem> {
    data class TopCategory(val topItem: CategoryTopItem) : AdapterItem() {
        override fun areItemsTheSame(other: AdapterItem) = other is TopCategory && other.topItem.name == topItem.name

        override fun areContentsTheSame(other: AdapterItem) = other == this
    }
}
