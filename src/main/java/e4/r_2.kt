/*
 * Single stateless q_2 case; o_2.emit fails with an error on it.
 */
package e4

object r_2 : q_2<Any>()
