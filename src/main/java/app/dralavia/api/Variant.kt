/*
 * Sealed type holding a variant number string; Numbered passes it unchanged to the base.
 */
package app.dralavia.api

sealed class Variant(val variantNo: String) {

    class Numbered(variantNo: String) : Variant(variantNo)
}
