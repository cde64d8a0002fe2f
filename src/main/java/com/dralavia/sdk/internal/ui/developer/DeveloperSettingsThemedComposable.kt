/*
 * Composes DebugSettingsList inside SdkTheme for a DeveloperSettingsFragment, taking a composer
 * and a change mask. Each level skips to the group end only when (changed and 0xb) equals 2 and
 * the composer is skipping. Otherwise the list shows the fragment view model's state, and its
 * actions go to postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.appcompat.widget.n_2
import compose.UiComposer
import developer.DebugSettingsList
import kotlin.jvm.internal.Lambda
import theme.SdkTheme

internal class DeveloperSettingsThemedComposable(
    private val fragment: DeveloperSettingsFragment,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {

    override fun invoke(
        composer: UiComposer,
        changed: Int,
    ) {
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
                    -819895734,
                    true,
                    { composer: UiComposer, changed: Int ->
                        if ((changed and 0x0000000b xor 2) == 0 && composer.isSkipping()) {
                            composer.skipToGroupEnd()
                        }
                        else {
                            // The bound reference fragment.viewModel::postViewAction is evaluated
                            // on each composition of this lambda, so it targets whichever view
                            // model the fragment holds at that moment.
                            DebugSettingsList(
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
