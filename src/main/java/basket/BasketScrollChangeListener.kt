package basket

import androidx.core.widget.NestedScrollView
import com.dralavia.sdk.internal.ui.basket.BasketFragment

/**
 * Keeps the basket's scroll position on its fragment, which saves it with its state.
 */
internal class BasketScrollChangeListener(
    private val fragment: BasketFragment
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.scrollPosition = scrollY.toFloat()
    }
}
