package app.discover

import app.ui.binding.CategoryItemBinding

internal class CategoryViewHolder2(

    val dataSource: CategoryItemBinding,

) : UserProfileState(dataSource) {

    companion object {

        /**
         * Adapter view type that selects this holder.
         */
        const val viewType = 0
    }
}
