/*
 * Every call throws RuntimeException with an unset message, so declaring Nothing as the return
 * type lets the compiler treat what follows as unreachable.
 */
package app.dralavia.api

suspend fun currencyProvider(): Nothing {
    throw RuntimeException("currencyProvider unset")
}
