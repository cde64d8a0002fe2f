/*
 * Immutable row data for one top category, with every field defaulted.
 */
package discover

import com.dralavia.sdk.internal.repository.ProductCategory

data class CategoryTopItem(
    val selected: Boolean = false,
    val name: String = "",
    val subCategories: List<ProductCategory> = listOf(),
    val priority: Int = 0,
)
