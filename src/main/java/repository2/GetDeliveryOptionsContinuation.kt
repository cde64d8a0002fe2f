package repository2

import app.shopping.Delivery
import app.shopping.DeliveryInfo
import app.shopping.DeliveryOptions

/**
 * Every argument is forwarded as-is, with no validation or normalisation before the request.
 */
suspend fun CheckoutRepository.getDeliveryOptions(
    basketId: String,
    basketType: String,
    houseNumber: String,
    countryCode: String,
    postCode: String,
    countryId: String,
    city: String,
    language: String,
    municipality: String
): DeliveryOptions {
    return api.getDeliveryOptions(
        basketId = basketId,
        basketType = basketType,
        houseNumber = houseNumber,
        countryCode = countryCode,
        postCode = postCode,
        countryId = countryId,
        city = city,
        language = language,
        municipality = municipality
    ).let {
        // deliveryInfo stays null when the response has no selected delivery; sessionId and widget
        // HTML are copied regardless.
        DeliveryOptions(
            widgetHtml = it.widget,
            delivery = Delivery(
                sessionId = it.delivery.sessionId,
                deliveryInfo = it.delivery.selectedDelivery?.let { deliveryInfo ->
                    DeliveryInfo(
                        shippingMethod = deliveryInfo.shippingMethod,
                        carrier = deliveryInfo.carrier,
                        price = deliveryInfo.price
                    )
                }
            )
        )
    }
}
