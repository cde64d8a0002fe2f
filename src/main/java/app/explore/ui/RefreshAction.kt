package app.explore.ui

class RefreshAction(val holder: ExploreAdapter.HorizontalItemsViewHolder) : () -> Unit {
    /**
     * The binding is read when invoked, not when the action is created.
     */
    override fun invoke() { holder.binding.refresh()
    }
}
