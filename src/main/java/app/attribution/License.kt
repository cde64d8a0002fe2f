package app.attribution

/**
 * The licence an [Attribution] is given under: its text, or for a well-known licence its name and
 * where its full text stands.
 */
internal data class License(val text: String) {
    companion object {
        val MIT = License("MIT License\nhttps://opensource.org/license/mit")
        val BSD_2 = License("BSD 2-Clause License\nhttps://opensource.org/license/bsd-2-clause")
        val BSD_3 = License("BSD 3-Clause License\nhttps://opensource.org/license/bsd-3-clause")
        val APACHE_2 = License("Apache License, Version 2.0\nhttps://www.apache.org/licenses/LICENSE-2.0")
        val OFL_1_1 = License("SIL Open Font License, Version 1.1\nhttps://openfontlicense.org")
        val BONAPPUTILS = License("Used with permission. All rights reserved.")
    }
}
