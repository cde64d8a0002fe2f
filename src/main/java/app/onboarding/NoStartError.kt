/*
 * Singleton case of the sealed StartError2 event hierarchy.
 */
package app.onboarding

object NoStartError : StartError2()
