package app.ui.profile

import app.price.Effect

/**
 * Sealed, so every effect subclass is declared in this module.
 */
internal sealed class ProfileEffect : Effect
