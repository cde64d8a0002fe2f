package base

import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * A full dialog screen drawn in its own [theme].
 */
open class BaseDialogFragment(@StyleRes private val theme: Int) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, theme)
    }
}
