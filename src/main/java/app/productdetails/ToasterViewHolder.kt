/*
 * Casts its binding to MenuItemBinding, so any other ViewBinding throws at construction.
 */
package app.productdetails

import androidx.viewbinding.ViewBinding
import app.ui.binding.MenuItemBinding
import recycler.adapter.RecyclableViewHolder

abstract class ToasterViewHolder(binding: ViewBinding) :
    RecyclableViewHolder((binding as MenuItemBinding).root)
