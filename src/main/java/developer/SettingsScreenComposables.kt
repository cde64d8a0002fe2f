/*
 * Holds five composable bodies for the single-store settings screen, each wrapped once by n_2.q
 * with a fixed key and kept in a mutable field. Two draw text in paragraphPlus1, "Apply" and
 * "Reset", and one passes "Back" to e1_2.b. One renders DeveloperSettingsScreenContentStore for
 * one fixed store, and the last hands lambda4 to a_2.d, reading the field only when it runs.
 * Fields initialise in declaration order, and events from the store content go to
 * IgnoreItemLambda.
 */
package developer

import androidx.appcompat.widget.n_2
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import app.helpers.f_2
import f4.a_2
import app.util2.u0_2
import theme.AppLocals
import theme.AppTypography
import u0.e1_2
import u0.l3_2
import x1.d_2
import z0.g_2

internal object SettingsScreenComposables {

    /**
     * The cast verifies only the function interface at runtime; a mismatch in type arguments would
     * surface at the call.
     */
    @JvmField
    internal var lambda1: Function2<g_2, Int, Unit> = n_2.q(
        -985533028,
        false,
        SettingsBackButtonLambda
    ) as Function2<g_2, Int, Unit>

    @JvmField
    internal var lambda2: Function3<u0_2, g_2, Int, Unit> = n_2.q(
        -985532487,
        false,
        ApplyTextLambda
    ) as Function3<u0_2, g_2, Int, Unit>

    @JvmField
    internal var lambda3: Function3<u0_2, g_2, Int, Unit> = n_2.q(
        -985532359,
        false,
        ResetTextLambda
    ) as Function3<u0_2, g_2, Int, Unit>

    @JvmField
    internal var lambda4: Function2<g_2, Int, Unit> = n_2.q(
        -985530599,
        false,
        DeveloperStoreLambda
    ) as Function2<g_2, Int, Unit>

    @JvmField
    internal var lambda5: Function2<g_2, Int, Unit> = n_2.q(
        -985530613,
        false,
        SettingsScreenLambda
    ) as Function2<g_2, Int, Unit>

    // Each body is skipped when its inputs are unchanged and the composer allows skipping.
    private object SettingsBackButtonLambda : Function2<g_2, Int, Unit> {
        override fun invoke(composer: g_2, changed: Int) {
            // changed = 0b11 gives 0b11 xor 0b10 = 0b1, so the body runs; changed = 0b10 gives 0
            // and defers to composer.z().
            if (changed and 0b1011 xor 0b10 != 0 || !composer.z()) {
                e1_2.b(
                    f_2.A(d_2.c),
                    "Back",
                    null,
                    0L,
                    composer,
                    0b110000,
                    0b1100
                )
            } else composer.e()
        }
    }

    private object ApplyTextLambda : Function3<u0_2, g_2, Int, Unit> {
        override fun invoke(scope: u0_2, composer: g_2, changed: Int) {
            if (changed and 0b1010001 xor 0b10000 != 0 || !composer.z()) {
                // Keep composer.g with this key and composer.E() paired around the typography
                // read, as in ResetTextLambda.
                composer.g(798444614)
                val typography: AppTypography = composer.f(AppLocals.typographyLocal)
                composer.E()
                // Unlike ResetTextLambda, this passes 1 instead of 0 just before the style, and
                // the trailing ints are 3072 and 24574 instead of 0 and 32766; 24574 is 32766 with
                // the 8192 bit cleared.
                l3_2.b(
                    "Apply",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null,
                    typography.paragraphPlus1,
                    composer,
                    0b110,
                    3072,
                    24574
                )
            } else composer.e()
        }
    }

    private object ResetTextLambda : Function3<u0_2, g_2, Int, Unit> {
        override fun invoke(scope: u0_2, composer: g_2, changed: Int) {
            // With changed = 0b10000 the test yields 0, so composer.e() runs instead whenever
            // composer.z() is true.
            if (changed and 0b1010001 xor 0b10000 != 0 || !composer.z()) {
                composer.g(798444614)
                val typography: AppTypography = composer.f(AppLocals.typographyLocal)
                composer.E()
                l3_2.b(
                    "Reset",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    typography.paragraphPlus1,
                    composer,
                    0b110,
                    0,
                    32766
                )
            } else composer.e()
        }
    }

    private object DeveloperStoreLambda : Function2<g_2, Int, Unit> {
        override fun invoke(composer: g_2, changed: Int) {
            if (changed and 0b1011 xor 0b10 != 0 || !composer.z()) {
                // One fixed store builds the state, which is recreated on every run of this body.
                DeveloperSettingsViewModel.ViewState(
                    store = DeveloperSettingsStore(
                        id = "foobar",
                        name = "Foobar",
                        lat = 12.0,
                        lon = 23.0
                    ),
                ).let {
                    // $changed here is 0b110000, while the list bodies in the other files pass
                    // 0b111000.
                    DeveloperSettingsScreenContentStore(
                        store = it,
                        onEvent = IgnoreItemLambda,
                        `$composer` = composer,
                        `$changed` = 0b110000
                    )
                }
            } else composer.e()
        }
    }

    private object SettingsScreenLambda : Function2<g_2, Int, Unit> {
        override fun invoke(composer: g_2, changed: Int) {
            // The if-else is a single expression: either a_2.d receives lambda4 as read at this
            // moment, or composer.e() runs.
            if (changed and 0b1011 xor 0b10 != 0 || !composer.z()) a_2.d(
                null,
                null,
                0L,
                0L,
                0.0f,
                SettingsScreenComposables.lambda4,
                composer,
                0b1_1000_0000_0000_0000_0000,
                0b11_1111
            ) else composer.e()
        }
    }
}
