/*
 * A full-screen dialog whose layout holds a FrameLayout for callers to fill, and which runs a
 * callback after the default back handling. Touches outside the dialog do not cancel it.
 */
package checkout

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.FrameLayout
import com.hm.weekday.R

class WebViewDialog(
    context: Context,
    private val onBack: () -> Unit,
) : Dialog(context) {
    /**
     * The lookup is lazy, so it runs on first access, after init has set the content view.
     */
    val webViewContainer: FrameLayout by lazy { findViewById(R.id.webViewContainer) }

    init {
        setContentView(R.layout.sl_dialog_home_delivery_web_view)
        setCanceledOnTouchOutside(false)
        // The window is stretched to fill the screen in both directions.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onBackPressed() {
            super.onBackPressed()
            // Runs after Dialog's own back handling has finished.
            onBack()
    }
}
