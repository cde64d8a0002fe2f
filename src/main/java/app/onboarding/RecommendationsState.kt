/*
 * Recommendation loading snapshot: it starts out loading, with no products and no error.
 */
package app.onboarding

import com.dralavia.sdk.internal.repository.Product
import repository2.FetchResult

data class RecommendationsState(
    val isLoading: Boolean = true,
    val recommendations: List<Product> = emptyList(),
    val error: FetchResult? = null
)
