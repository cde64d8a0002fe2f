package checkout

import android.view.View
import androidx.navigation.findNavController

/**
 * Close on the payment success screen: leaves it for the screen before.
 */
object CloseClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigateUp()
    }
}
