package app.discover.search

import kotlinx.coroutines.CoroutineScope

/**
 * The job a submitted search phrase starts in the view model's scope (see [onSearchButtonClicked]).
 */
internal class SubmitSearchJob(
    private val searchPhrase: String,
    private val viewModel: DiscoverSearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onSearchButtonClicked(viewModel, searchPhrase)
}
