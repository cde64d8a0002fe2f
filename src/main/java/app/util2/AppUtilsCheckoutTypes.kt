package app.util2

import app.data.ShoppingBagsData.NamedShoppingBags
import app.shopping.ShoppingBagItem

// Moved out of AppUtilsKt.kt, lines unchanged: it needs checkout's shopping bag types, which are
// not in the build yet. This file stays out of the build (pom.xml, build.excludes) until they are.

fun NamedShoppingBags.toRecordOrNull(): ShoppingBagItem? {
    // Local copies let the null checks smart-cast the values. A missing name or color yields null.
    val name = name
    val color = color
    return if (name != null && color != null) {
        ShoppingBagItem(name, display, color)
    } else null
}
