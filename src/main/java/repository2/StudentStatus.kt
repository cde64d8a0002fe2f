package repository2

data class StudentStatus(val result: String) {
    /**
     * Exact, case-sensitive match; any other text, such as "valid", gives false.
     */
    val isValid: Boolean
        get() = result == "VALID"
}
