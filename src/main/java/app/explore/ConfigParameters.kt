/*
 * Carries an optional shopping bag id, null by default, printed as SlConfigParameters.
 */
package app.explore

data class ConfigParameters(
    val shoppingBagId: String? = null
) {
    override fun toString(): String = "SlConfigParameters(shoppingBagId=$shoppingBagId)"
}
