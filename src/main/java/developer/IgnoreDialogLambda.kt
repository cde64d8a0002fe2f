package developer

/** Discards every store selector event. */
internal object IgnoreDialogLambda : Function1<DeveloperSettingsStoreSelectorViewModel.ViewAction, Unit> {

    /**
     * This is the handler for the fixed sample store list, so no event changes it.
     */
    override fun invoke(it: DeveloperSettingsStoreSelectorViewModel.ViewAction) = Unit
}
