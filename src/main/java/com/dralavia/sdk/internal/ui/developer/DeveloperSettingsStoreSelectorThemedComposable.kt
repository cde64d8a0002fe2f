/*
 * Composes DeveloperSettingsStoreSelectorScreen inside SdkTheme for one fragment, as a function of
 * a composer and a change mask. The outer invoke and the inner lambda each skip their work when
 * the mask shows no change and the composer is skipping. Otherwise the screen reads the fragment
 * view model's state and sends its actions to postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.appcompat.widget.n_2
import compose.UiComposer
import developer.DeveloperSettingsStoreSelectorScreen
import kotlin.jvm.internal.Lambda
import theme.SdkTheme

internal class DeveloperSettingsStoreSelectorThemedComposable(
    private val fragment: DeveloperSettingsStoreSelectorFragment,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {

    override fun invoke(
        composer: UiComposer,
        changed: Int,
    ) {
        // The mask test is ((changed and 0xb) xor 2) == 0: changed = 2 gives 0 and may skip, while
        // changed = 3 gives 1 and always composes.
        if ((changed and 0x0000000b xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        }
        else {
            SdkTheme(
                null,
                null,
                0L,
                0L,
                0.0f,
                n_2.p(
                    composer,
                    -819895424,
                    true,
                    { composer: UiComposer, changed: Int ->
                        if ((changed and 0x0000000b xor 2) == 0 && composer.isSkipping()) {
                            composer.skipToGroupEnd()
                        }
                        else {
                            DeveloperSettingsStoreSelectorScreen(
                                fragment.viewModel.state,
                                fragment.viewModel::postViewAction,
                                composer,
                                0b00001000,
                            )
                        }
                    },
                ),
                composer,
                0b110000000000000000000,
                0b00111111,
            )
        }
    }
}
