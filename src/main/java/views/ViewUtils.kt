package views

import android.view.View
import com.hm.weekday.R

object ViewUtils {
    /**
     * A close button: its placeholder icon and the word that names it.
     */
    @JvmStatic
    fun setupButton(button: View) {
        button.setBackgroundResource(R.drawable.ic_close)
        button.contentDescription = button.resources.getString(R.string.close)
    }
}
