/*
 * Base view holder that keeps the ViewBinding whose root it wraps.
 */
package app.productdetails

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ScannedBindingViewHolder(open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root)
