package app.util2

import app.shopping.SlShoppingBags
import checkout.SelfCheckoutViewModel.NamedShoppingBags

// Moved out of AppUtilsKt.kt: it needs checkout's shopping bag types.

fun NamedShoppingBags.toRecordOrNull(): SlShoppingBags? {
    // Local copies let the null checks smart-cast the values. A missing bag id or price yields null.
    val id = basketId
    val price = subtotal
    return if (id != null && price != null) {
        SlShoppingBags(id, quantity, price)
    } else null
}
