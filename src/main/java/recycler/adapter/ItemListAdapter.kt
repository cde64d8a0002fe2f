package recycler.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.n_2
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import util.warnIfNotRandomAccess
import java.util.Collections

abstract class ItemListAdapter<VH : RecyclerView.ViewHolder, T> internal constructor(context: Context) :
    ClickableListAdapter<VH>(context) {

    protected open var logger: Logger = Logger.NONE

    /**
     * Replaced as a whole on each update and never changed in place.
     */
    private var _items = emptyList<T>()

    protected fun getItem(
        position: Int
    ): T = _items[position]

    override fun getItemCount() = _items.size

    abstract fun calculateDiff(oldList: List<T>, newList: List<T>): DiffUtil.Callback

    @SuppressLint("NotifyDataSetChanged")
    protected fun updateItems(value: List<T>, diffResult: DiffUtil.DiffResult) {
        n_2.D()
        // The list is swapped before dispatching, so item counts queried during the callbacks
        // already match the new list.
        _items = Collections.unmodifiableList(value.warnIfNotRandomAccess())
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    protected fun submitList(list: List<T>, detectMoves: Boolean = true) {
        list.warnIfNotRandomAccess()
        n_2.D()

        val sectionLogger = logger
        sectionLogger.begin("dispatchUpdates")
        try {
            // The diff runs synchronously on the calling thread, against the items current at call
            // time.
            val diffResult = DiffUtil.calculateDiff(calculateDiff(_items, list), detectMoves)
            logger.logf("Calculated diff (%d -> %d)", _items.size, list.size)
            updateItems(list, diffResult)
            logger.log("Dispatched updates")
        } finally {
            // Closes the section even if diffing or dispatch throws.
            sectionLogger.close()
        }
    }
}
