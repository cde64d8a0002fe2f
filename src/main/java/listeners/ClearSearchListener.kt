package listeners

import android.view.View
import android.widget.EditText
import com.hm.weekday.R

/**
 * The search field's clear button: empties the screen's search input.
 */
object ClearSearchListener {
    @JvmField
    val listener = View.OnClickListener { button ->
        button.rootView.findViewById<EditText>(R.id.searchInput)?.text?.clear()
    }
}
