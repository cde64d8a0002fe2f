package payment

import app.price.PriceEvent

/**
 * Events this screen sends, also usable wherever a PriceEvent is expected.
 */
sealed class PaymentEvent : PriceEvent
