package com.dralavia.sdk.internal.ui.product

import androidx.core.view.isGone
import navigation.navigate
import app.productdetails.LevelUpAnimationData
import app.productdetails.ScannedToToasterDirections

class ToasterShowAction(
    private val fragment: ScannedProductDetailsFragment,
    private val levelUp: LevelUpAnimationData,
) : () -> Unit {

    /**
     * Both views are hidden first, so they stay gone whether or not a toaster follows.
     */
    override operator fun invoke() {
        fragment.binding.levelUpAnimation.isGone = true
        fragment.binding.clickArea.isGone = true
        val item = levelUp.basketItem
        if (item != null) {
            val toasterData =
                ProductDetailsToasterData(
                    product = item,
                    onConfirmCallback = fragment::onToasterClose
                )
            fragment.navigate(ScannedToToasterDirections(toasterData))
        } else {
            fragment.viewModel.isScannedOnSpot = false
        }
    }
}
