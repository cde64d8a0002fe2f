/*
 * Fetches the dynamic explore content straight from the API, with no wrapping or mapping.
 */
package repository2

suspend fun ExploreRepository.getExploreSuspend() =
    api.dynamicExplore()
