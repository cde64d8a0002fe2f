/*
 * Payment event variant that carries no data and no action.
 */
package payment

internal object PaymentEventNone : PaymentEvent()
