/*
 * Shows a bottom sheet that previews a scanned product. The navigation arguments give the product
 * and barcode and are passed to the view model. The view model's added-to-bag flow and event
 * stream then drive the sheet. Button taps go to the view model, and its events close the sheet,
 * open full details with the same arguments, or navigate back.
 */
package com.dralavia.sdk.internal.ui.product

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.scanner.BarcodeMatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.weekday.R
import com.dralavia.sdk.internal.common.ProcessedBarcode
import databinding.ProductToasterBinding
import app.protobuf.ProductTitleFormatter
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import coil.load
import navigation.navigate
import flows.collectIn
import app.productdetails.EmptyProductDetailsState
import app.productdetails.Idle
import app.productdetails.IdleToasterState
import app.productdetails.PersonalShopperProductToasterFragmentArgs
import app.productdetails.PersonalShopperProductToasterViewModel
import app.productdetails.PersonalShopperToasterToScannedProductDetails
import routing.ToasterNavigator
import app.util2.resolveColorAttr

internal class PersonalShopperProductToasterFragment : BottomSheetDialogFragment() {

    private val argsViewModel by navArgs<PersonalShopperProductToasterFragmentArgs>()
    private val toasterViewModel: PersonalShopperProductToasterViewModel by viewModels()

    private val navigator = ToasterNavigator()

    private lateinit var binding: ProductToasterBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The colour comes from the activity's theme attribute. If the dialog has no window yet,
        // none of these window settings are applied.
        val navigationBarColor = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
        dialog.window?.apply {
            setLightNavigationBarsCompat(false)
            setLightStatusBars(true)
            setNavigationBarColor(navigationBarColor)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sl_fragment_personal_shopper_product_toaster, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProductToasterBinding.bind(view)
        with(toasterViewModel) {
            // This is set before any click listener exists, so the view model always has the
            // arguments when a tap reaches it.
            navArgs = argsViewModel.navArgs
            val processedBarcode = argsViewModel.navArgs.processedBarcode
            // The initial added state is set only when the basket flow currently holds a value. It
            // is true only for a DataMatrix barcode that BarcodeMatcher matches against that
            // basket. For example, a non-DataMatrix barcode gives false even when a basket exists.
            repo.basketFlow.value?.let { basket ->
                val preselectedOptions =
                    processedBarcode is ProcessedBarcode.DataMatrix &&
                    BarcodeMatcher.matches(processedBarcode, basket)
                addedToBagState = preselectedOptions
            }
        }

        val product = argsViewModel.navArgs.product
        binding.productImage.load(product.coverImage()?.url)
        binding.productPrice.bindPrices(product.originalPrice, product.discountPrice)
        with(binding.productTitle) {
            text = product.name
        }
        // The formatter can return an empty string, and in that case the description view is
        // hidden instead of showing blank space.
        val formattedDescription = ProductTitleFormatter.format(product, requireContext())
        with(binding.productDescription) {
            text = formattedDescription
            isVisible = formattedDescription.isNotEmpty()
        }
        binding.viewItemButton.setOnClickListener {
            toasterViewModel.onViewItemClicked()
        }
        binding.addItemButton.setOnClickListener {
            toasterViewModel.onAddItemClicked()
        }

        // This runs on every emission. While the flag is true, the add button is disabled and
        // shows the added label, so it cannot be tapped again. When the flag returns to false, the
        // button re-enables.
        collectIn(toasterViewModel.mutableAddedToBag) { itemAdded ->
            binding.addItemButton.isEnabled = !itemAdded
            binding.addItemButton.text =
                when {
                    itemAdded -> resources.getString(R.string.sl_personal_shopper_product_toaster_item_added_button)
                    else -> resources.getString(R.string.sl_personal_shopper_product_toaster_add_item_button)
                }
        }

        // Each event type maps to one exit from the sheet.
        collectIn(toasterViewModel.events()) { event ->
            when (event) {
                Idle -> this@PersonalShopperProductToasterFragment.dismiss()
                // Forwards the same navigation arguments, so the details screen gets the product
                // and barcode this sheet received.
                IdleToasterState ->
                    navigate(
                        PersonalShopperToasterToScannedProductDetails(argsViewModel.navArgs)
                    )

                // Uses the navigator created with the fragment, with this fragment's own nav
                // controller.
                EmptyProductDetailsState -> navigator.navigateBack(this@PersonalShopperProductToasterFragment.findNavController())
            }
        }
    }
}
