/*
 * Sealed base of the states that o_2.emit checks and unwraps.
 */
package e4

sealed class q_2<T>
