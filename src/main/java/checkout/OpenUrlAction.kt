/*
 * Opens a fixed URL from a checkout fragment's context when invoked.
 */
package checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import app.util2.openUrl

class OpenUrlAction(
    private val fragment: CheckoutFragment,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        // Nothing opens while the fragment has no context.
        fragment.context?.let { openUrl(it, url) }
    }
}
