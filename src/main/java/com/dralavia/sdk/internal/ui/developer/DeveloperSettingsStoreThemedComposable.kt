/*
 * Composes DeveloperSettingsScreen inside SdkTheme for a DeveloperSettingsStoreFragment, as a
 * function of a composer and a change mask. The outer and inner levels each jump to the group end
 * when the mask shows no change and the composer is skipping. Otherwise the screen draws the view
 * model's state and forwards its actions to postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.appcompat.widget.n_2
import compose.UiComposer
import developer.DeveloperSettingsScreen
import kotlin.jvm.internal.Lambda
import theme.SdkTheme

internal class DeveloperSettingsStoreThemedComposable(
    private val fragment: DeveloperSettingsStoreFragment,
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
                    -819895484,
                    true,
                    { composer: UiComposer, changed: Int ->
                        if ((changed and 0x0000000b xor 2) == 0 && composer.isSkipping()) {
                            composer.skipToGroupEnd()
                        }
                        else {
                            // fragment.viewModel is read each time this lambda composes, not
                            // captured when this class is built.
                            DeveloperSettingsScreen(
                                fragment.viewModel.state,
                                fragment.viewModel::postViewAction,
                                composer,
                                0,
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
