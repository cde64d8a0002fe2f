/*
 * Product details screen for a product passed in navigation arguments, built on the shared base
 * fragment. It repurposes the base layout's action button as a scan-item button with a fixed click
 * listener, shown only when the session's feature flag allows going from the wishlist to the
 * scanner.
 */
package com.dralavia.sdk.internal.ui.product

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import listeners.ScanItemClickListener
import app.productdetails.BaseProductDetailsFragment
import app.productdetails.WishlistProductDetailsFragmentArgs
import app.explore.Session

internal class WishlistProductDetailsFragment : BaseProductDetailsFragment() {

    /**
     * navArgs reads the fragment's arguments, so the product getter works only when this fragment
     * was opened with these arguments.
     */
    private val args by navArgs<WishlistProductDetailsFragmentArgs>()

    override val product: Product
        get() = args.product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is read once, when the view is created; later flag changes do not update it.
        binding.productActionButton.isVisible = Session.state.featureFlags.canNavigateToScannerFromWishlist
        binding.productActionButton.text = resources.getString(R.string.sl_product_scan_item)

        binding.productActionButton.setOnClickListener(ScanItemClickListener)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
