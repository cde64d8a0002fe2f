/*
 * Sends the basket, delivery session, contact details and address to the delivery-options endpoint
 * inside wrapApiCall, which returns a Resource. The response's widget and delivery data are then
 * copied into the app's own delivery types.
 */
package repository2

import app.shopping.Delivery
import app.shopping.DeliveryInfo
import app.shopping.DeliveryOptions

suspend fun CheckoutRepository.fetchDeliveryOptions(
    basketId: String,
    deliverySessionId: String,
    email: String,
    phone: String,
    name: String,
    addressLine1: String,
    postalCode: String,
    city: String,
    country: String
): Resource<DeliveryOptions> = wrapApiCall {
    // The arguments are passed by position in this fixed order. All of them are Strings, so
    // swapping two, such as postalCode and city, would still compile.
    api.getDeliveryOptions(
        basketId,
        deliverySessionId,
        email,
        phone,
        name,
        addressLine1,
        postalCode,
        city,
        country
    ).let {
        // selectedDelivery stays null when the response has no selected delivery; sessionId and
        // widget HTML are copied regardless.
        DeliveryOptions(
            widget = it.widget,
            delivery = Delivery(
                sessionId = it.delivery.sessionId,
                selectedDelivery = it.delivery.selectedDelivery?.let { deliveryInfo ->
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
