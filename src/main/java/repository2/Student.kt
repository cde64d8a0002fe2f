/*
 * Holds a result string that is valid only when it equals "VALID" exactly, with matching case.
 */
package repository2

data class Student(val result: String) {
    fun isValid(): Boolean = result == "VALID"
}
