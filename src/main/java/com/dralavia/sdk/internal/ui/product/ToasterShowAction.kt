/*
 * Runs once the level-up animation ends: it hides the animation and its click area, then either
 * opens the toaster with the basket item and progress change or, with no basket item, clears the
 * fragment's on-spot scan flag.
 */
package com.dralavia.sdk.internal.ui.product

import androidx.core.view.isGone
import navigation.navigate
import app.productdetails.LevelUpAnimationData
import app.productdetails.ScannedProductDetailsToProductDetailsToaster

internal class ToasterShowAction(
    private val fragment: ScannedProductDetailsFragment,
    private val levelUp: LevelUpAnimationData,
) : () -> Unit {

    override operator fun invoke() {
        fragment.binding.levelUpAnimation.isGone = true
        fragment.binding.clickArea.isGone = true
        val item = levelUp.basketItem
        if (item != null) {
            val toasterData =
                ProductDetailsToasterData(
                    basketProgressBarChange = levelUp.basketProgressBarChange,
                    basketItem = item,
                    onToasterClose = fragment.scannedViewModel::onToasterClose
                )
            fragment.navigate(ScannedProductDetailsToProductDetailsToaster(toasterData))
        } else {
            // No toaster opens in this branch, so onToasterClose is never passed and the flag is
            // cleared directly.
            fragment.scannedViewModel.isScannedOnSpot = false
        }
    }
}
