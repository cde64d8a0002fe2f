/*
 * Always throws RuntimeException when called, so its Nothing type guarantees callers never receive
 * a value from it.
 */
package app.dralavia.api

suspend fun storeCodeProvider(): Nothing {
    throw RuntimeException("storeCodeProvider unset")
}
