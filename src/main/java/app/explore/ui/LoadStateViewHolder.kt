/*
 * Holds a load-state footer row and wires its retry button once, at construction, to the supplied
 * callback, so rebinding never registers another listener.
 */
package app.explore.ui

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.dralavia.sdk.databinding.SlItemLoadStateBinding

class LoadStateViewHolder(
    private val binding: SlItemLoadStateBinding, retry: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.stateRetry.setOnClickListener { retry() }
    }

    // All state views are hidden whatever the load state
    fun bind(loadState: LoadState) {
        binding.stateProgress.isVisible = false
        binding.stateRetry.isVisible = false
        binding.stateError.isVisible = false
    }

    companion object {
        const val viewType: Int = 0
    }
}
