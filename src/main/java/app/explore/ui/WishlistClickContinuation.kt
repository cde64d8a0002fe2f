/*
 * Passes the clicked product to addProduct on the session returned by getSession.
 */
package app.explore.ui

import com.dralavia.sdk.internal.repository.Product

internal suspend fun ExploreViewModel.onWishlistClicked(product: Product) {
    getSession().addProduct(product)
}
