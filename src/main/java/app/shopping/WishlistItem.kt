/*
 * Wraps an item with optional added date and catalogue flag, defaulting null.
 */
package app.shopping

import com.dralavia.slapi.model.SlapiItem
import java.util.Date

data class WishlistItem(
    val dateAdded: Date? = null,
    val item: SlapiItem,
    val inProductCatalogue: Boolean? = null,
)
