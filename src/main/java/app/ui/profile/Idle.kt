/*
 * Defines Idle, a singleton ProfileEffect case that carries no data.
 */
package app.ui.profile

internal object Idle : ProfileEffect()
