/*
 * Holder for the bag-summary row; the adapter writes its price text.
 */
package payment

import app.ui.binding.ScannerOverlayBinding

internal class BagItemViewHolder(
    internal val binding: ScannerOverlayBinding
) : PurchaseListViewHolder(binding)
