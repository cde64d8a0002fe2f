package repository2

import api.ApiService

/**
 * getExplore and getMoreSectionItems are extensions that read this api.
 */
class ExploreRepository(val api: ApiService) : ScopedComponent()
