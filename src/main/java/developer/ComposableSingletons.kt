/*
 * Holds four composable bodies, each wrapped once by n_2.q with its own fixed key and stored in a
 * mutable field. The fields initialise in declaration order on first access to the object.
 * lambda4's body reads lambda3 only when it runs, so it shows whatever lambda3 holds at that
 * moment. Each body tests the changed mask and composer.z() before doing any work, and otherwise
 * calls composer.e(). Settings values are fixed and every action goes to IgnoreEventLambda.
 */
package developer

import androidx.appcompat.widget.n_2
import app.helpers.f_2
import f4.a_2
import app.util2.u0_2
import theme.AppLocals
import theme.AppTypography
import u0.e1_2
import u0.l3_2
import x1.d_2
import z0.g_2

internal object ComposableSingletons {

    /**
     * The cast checks only the Function2 interface at runtime; its type arguments are erased, so a
     * mismatched result would fail only when called.
     */
    @JvmField
    internal var lambda1: Function2<g_2, Int, Unit> = n_2.q(
        -985532455,
        false,
        BackButtonLambda
    ) as Function2<g_2, Int, Unit>

    @JvmField
    internal var lambda2: Function3<u0_2, g_2, Int, Unit> = n_2.q(
        -985532251,
        false,
        RestartTextLambda
    ) as Function3<u0_2, g_2, Int, Unit>

    @JvmField
    internal var lambda3: Function2<g_2, Int, Unit> = n_2.q(
        -985542423,
        false,
        StoreSettingsLambda
    ) as Function2<g_2, Int, Unit>

    @JvmField
    internal var lambda4: Function2<g_2, Int, Unit> = n_2.q(
        -985542437,
        false,
        StoreSettingsScreenLambda
    ) as Function2<g_2, Int, Unit>

    // Each body is skipped when its inputs are unchanged and the composer allows skipping.
    private object BackButtonLambda : Function2<g_2, Int, Unit> {
        override fun invoke(composer: g_2, changed: Int) {
            // Precedence makes this ((changed and 0b1011) xor 0b10) != 0. With changed = 0b10 it
            // gives 0, so the body runs only if composer.z() is false. With changed = 0 or 0b11 it
            // gives a non-zero value and the body always runs.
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

    private object RestartTextLambda : Function3<u0_2, g_2, Int, Unit> {
        override fun invoke(scope: u0_2, composer: g_2, changed: Int) {
            // Here the mask is 0b1010001 and the target is 0b10000: changed = 0b10000 gives 0 and
            // leaves the choice to composer.z(), while 0b10001 gives 1 and forces the body.
            if (changed and 0b1010001 xor 0b10000 != 0 || !composer.z()) {
                // The typography read sits between composer.g with a fixed key and composer.E();
                // keep both calls paired and in this order around it.
                composer.g(798444614)
                val typography: AppTypography = composer.f(AppLocals.typographyLocal)
                composer.E()
                l3_2.b(
                    "Restart to apply changes",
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

    private object StoreSettingsLambda : Function2<g_2, Int, Unit> {
        override fun invoke(composer: g_2, changed: Int) {
            if (changed and 0b1011 xor 0b10 != 0 || !composer.z()) {
                // Every DeveloperSettings field gets a fixed value and featureFlags is empty; the
                // state is rebuilt on each run of the body.
                DeveloperSettingsViewModel2.ViewState(
                    store = DeveloperSettings(
                        isEnabled = true,
                        isMonitoringEnabled = true,
                        isOutputEnabled = false,
                        isDebugModeEnabled = true,
                        isFeatureFlagsEnabled = true,
                        showDebugErrors = false,
                        shouldSuspendService = false,
                        useNewStructure = true,
                        nonDetectionTtlMillis = 10,
                        detectionConfidence = 500F,
                        detectionFenceMillis = 1800,
                        featureFlags = listOf()
                    )
                ).let {
                    DebugSettingsList(
                        store = it,
                        onEvent = IgnoreEventLambda,
                        `$composer` = composer,
                        `$changed` = 0b111000
                    )
                }
            } else composer.e()
        }
    }

    private object StoreSettingsScreenLambda : Function2<g_2, Int, Unit> {
        override fun invoke(composer: g_2, changed: Int) {
            if (changed and 0b1011 xor 0b10 != 0 || !composer.z()) {
                // lambda3 is read from the field on each run, so reassigning it changes what this
                // body passes on.
                a_2.d(
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    lambda3,
                    composer,
                    0b1_1000_0000_0000_0000_0000,
                    0b11_1111
                )
            } else composer.e()
        }
    }
}
