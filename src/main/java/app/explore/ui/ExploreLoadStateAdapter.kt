/*
 * Turns paging load states into footer rows for a RecyclerView: each row is inflated with the
 * adapter's own context, wrapped in a LoadStateViewHolder sharing one retry callback, and bound by
 * handing the state straight to the holder.
 */
package app.explore.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.dralavia.sdk.databinding.SlItemLoadStateBinding
import com.hm.weekday.R

class ExploreLoadStateAdapter(private val context: Context, private val retry: () -> Unit) :
    LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        holder.bind(loadState)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder =
        LoadStateViewHolder(
            binding = SlItemLoadStateBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.sl_item_load_state, parent, false
                )
            ), retry = retry
        )
}
