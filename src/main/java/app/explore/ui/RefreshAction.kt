package app.explore.ui

class RefreshAction(val holder: ExploreAdapter.HorizontalItemsViewHolder) : () -> Unit {
    /**
     * Refreshes the row's product adapter, read when invoked, not when the action is created.
     */
    override fun invoke() { holder.adapter.refresh()
    }
}
