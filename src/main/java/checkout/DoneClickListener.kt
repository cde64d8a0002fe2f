package checkout

import android.view.View
import androidx.navigation.findNavController
import com.hm.weekday.R

/**
 * Done on the payment success screen: back to the basket, a new one.
 */
object DoneClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().popBackStack(R.id.basketFragment, false)
    }
}
