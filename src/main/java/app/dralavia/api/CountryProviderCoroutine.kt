/*
 * Suspending function that always throws RuntimeException; its Nothing return type means no caller
 * code after the call ever runs.
 */
package app.dralavia.api

suspend fun countryProvider(): Nothing {
    throw RuntimeException("countryProvider unset")
}
