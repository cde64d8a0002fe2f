/*
 * Stateless singleton PaymentEvent that carries no data; all references share one instance.
 */
package payment

object RefreshPurchasesAction : PaymentEvent()
