/*
 * Shows details for a product reached from Explore, taking the product from its navigation
 * arguments. After the base setup runs, the action button is labelled and wired for scanning, and
 * it is visible only when the Explore scanner feature flag in the session state is enabled.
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
import app.productdetails.ExploreProductDetailsFragmentArgs
import app.explore.Session

internal class ExploreProductDetailsFragment :
    BaseProductDetailsFragment() {

    private val productViewModel by navArgs<ExploreProductDetailsFragmentArgs>()

    override val product: Product get() = productViewModel.product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility follows the flag read once when the view is created; later flag changes do
        // not update it.
        binding.productActionButton.isVisible =
            Session.state.featureFlags.canNavigateToScannerFromExplore
        binding.productActionButton.text = resources.getString(R.string.sl_product_scan_item)
        binding.productActionButton.setOnClickListener(ScanItemClickListener)
    }

}
