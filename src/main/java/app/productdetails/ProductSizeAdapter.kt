/*
 * Shows product sizes in one of two layouts, chosen by entry type: 1 for ProductSize.Item and 2
 * for ProductSize.SelectableItem. getItemViewType and createItemViewHolder must agree on these
 * numbers, because onBindViewHolder casts the holder by the entry's type.
 */
package app.productdetails

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SlProductSizeItemBinding
import app.ui.binding.SlProductSizeSelectableItemBinding
import recycler.adapter.ComparableDiffAdapter

class ProductSizeAdapter(context: Context) :
    ComparableDiffAdapter<ProductSize, ScannedBindingViewHolder>(context) {

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        1 -> SingleSizeViewHolder(
            SlProductSizeItemBinding.inflate(inflater, parent, false)
        )
        2 -> SelectableSizeViewHolder(
            SlProductSizeSelectableItemBinding.inflate(inflater, parent, false)
        )
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * This when is exhaustive over the sealed class, so adding a subclass will not compile here
     * until it is given a view type.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ProductSize.Item -> 1
        is ProductSize.SelectableItem -> 2
    }

    override fun onBindViewHolder(holder: ScannedBindingViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is ProductSize.Item -> {
                val singleSizeViewHolder = holder as SingleSizeViewHolder
                singleSizeViewHolder.apply {
                    val textView = binding.sizeText
                    textView.text = item.size
                }
            }
            is ProductSize.SelectableItem -> {
                val sizeSelectableItem = (holder as SelectableSizeViewHolder)
                sizeSelectableItem.binding.apply {
                    val textView = selectedSizeText
                    textView.apply {
                        // A selected entry shows selectedSizeText and the selected indicator and
                        // hides sizeText; for example, selected=true gives VISIBLE, GONE, VISIBLE,
                        // and an unselected entry gets the reverse.
                        val selected = item.selected
                        visibility = if (selected) View.VISIBLE else View.GONE
                        // Both text views are given the size, so changing the selection only
                        // changes visibility.
                        text = item.size
                    }
                    val sizeTextView = sizeText
                    sizeTextView.apply {
                        val selected = item.selected
                        visibility = if (selected) View.GONE else View.VISIBLE
                        text = item.size
                    }
                    selected.apply {
                        val selected = item.selected
                        visibility = if (selected) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
