package developer

/** Discards every store screen event. */
internal object IgnoreItemLambda : Function1<DeveloperSettingsViewModel.ViewEvent, Unit> {

    /**
     * This is the handler for the fixed sample store state, which therefore never changes.
     */
    override fun invoke(it: DeveloperSettingsViewModel.ViewEvent) = Unit
}
