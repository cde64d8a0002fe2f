/*
 * Holds optional scanner text, printed under the name State.
 */
package app.scanner

data class ScannerState(val scannerText: String? = null) {
    override fun toString(): String = "State(scannerText=$scannerText)"
}
