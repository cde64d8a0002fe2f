/*
 * Parcelable reference to a product: id, name and optional image URL.
 */
package repository2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReference(
    val id: String,
    val name: String,
    val imageUrl: String?
) : Parcelable
