/*
 * Sent by CheckoutViewModel once fetched payment methods are ready to show.
 */
package checkout

import com.dralavia.slapi.model.SlapiPaymentMethods

class PaymentMethodsLoaded(val paymentMethods: SlapiPaymentMethods) : CheckoutAction()
