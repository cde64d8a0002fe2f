/*
 * A single shared StartError2 instance that carries no data of its own.
 */
package app.onboarding

object StartIdleState : StartError2()
