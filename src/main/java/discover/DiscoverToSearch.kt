/*
 * Navigation action to the search destination; each read of arguments builds a new Bundle holding
 * the query string under the "query" key.
 */
package discover

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class DiscoverToSearch(
    val query: String,
) : NavDirections {
    public override val actionId: Int = R.id.discoverToSearch

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("query", this.query)

            return result
        }
}
