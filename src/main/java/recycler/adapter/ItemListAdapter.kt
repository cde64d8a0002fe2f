/*
 * Holds the current item list and replaces it through DiffUtil: submitList diffs the stored list
 * against the new one on the main thread, then stores the new list read-only and dispatches the
 * changes to this adapter.
 */
package recycler.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.ApiHelpers
import logging.Logger
import util.warnIfNotRandomAccess
import java.util.Collections

abstract class ItemListAdapter<VH : RecyclerView.ViewHolder, T> internal constructor(context: Context) :
    ClickableListAdapter<VH>(context) {

    protected open var logger: Logger = Logger.NONE

    /**
     * Only updateItems replaces it, so the item count and the dispatched diff stay in step.
     */
    protected var items = emptyList<T>()
        private set

    protected fun getItem(
        position: Int
    ): T = items[position]

    override fun getItemCount() = items.size

    abstract fun calculateDiff(oldList: List<T>, newList: List<T>): DiffUtil.Callback

    @SuppressLint("NotifyDataSetChanged")
    protected fun updateItems(value: List<T>, diffResult: DiffUtil.DiffResult) {
        ApiHelpers.checkMainThread()
        // The list must be set before dispatch, because the notify calls may read getItemCount and
        // getItem right away.
        items = Collections.unmodifiableList(value.warnIfNotRandomAccess())
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    fun submitList(list: List<T>, detectMoves: Boolean = true) {
        list.warnIfNotRandomAccess()
        ApiHelpers.checkMainThread()

        // The logger is read once, so close reaches the same logger that begin was called on.
        val sectionLogger = logger
        sectionLogger.begin("dispatchUpdates")
        try {
            val diffResult = DiffUtil.calculateDiff(calculateDiff(items, list), detectMoves)
            logger.logf("Calculated diff (%d -> %d)", items.size, list.size)
            updateItems(list, diffResult)
            logger.log("Dispatched updates")
        } finally {
            sectionLogger.close()
        }
    }
}
