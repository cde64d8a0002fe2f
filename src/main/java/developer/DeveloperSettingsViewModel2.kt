/*
 * Holds the developer settings screen state and turns UI actions into state edits, repository
 * writes and one-shot effects. Actions from viewActions are handled one at a time in viewActions2,
 * which init starts on viewModelScope. Flag toggles and value edits change only the in-memory
 * settings; ToggleEnabled and SaveAndRestart write the whole settings object to the repository.
 * Reload fills the state from storage, taking flags and validation values from Session.state when
 * developer settings are disabled. Until a Reload finds stored settings, settings is null and
 * edits leave it null.
 */
package developer

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.explore.Session
import app.price.UiEvent
import app.scanner.StateViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeveloperSettingsViewModel2(app: Application): StateViewModel<DeveloperSettingsViewModel2.ViewState, DeveloperSettingsViewModel2.Action, DeveloperSettingsViewModel2.Effect>(DeveloperSettingsViewModel2.ViewState(), app) {
    /**
     * settings stays null until refreshData finds stored settings; every edit action copies from
     * it, so edits made before that are dropped.
     */
    data class ViewState(
        val settings: DeveloperSettings? = null
    )

    sealed class Effect: UiEvent
    object NavigateBack: Effect()
    object Dismissed: Effect()
    object Saved: Effect()

    sealed class Action: UiEvent
    object Back: Action()
    object Dismiss: Action()
    object SaveAndRestart: Action()

    object ToggleEnabled: Action()
    object Reload: Action()
    /**
     * The string actions carry raw input text, parsed in viewActions2, where text that does not
     * parse is ignored.
     */
    class ToggleFeature(val featureFlag: FeatureFlag) : Action()
    class SetFloatValue(val value: String): Action()
    class SetTtlValue(val value: String): Action()
    class SetIntegerValue(val value: String): Action()


    private val flagsRepository by lazy { repositoryProvider.developerSettingsRepository() }
    private val storeSettingsProvider by lazy { repositoryProvider.storeRepository() }

    /**
     * Actions are handled in order on the one coroutine that collects this flow; branches that
     * touch the repository launch their own coroutine, so a slow write does not hold up later
     * actions.
     */
    private val viewActions2 =
        viewActions.onEach { action ->
            when (action) {
                ToggleEnabled -> state.settings?.let { settings ->
                    setState(
                        state.copy(
                            settings = settings.copy(
                                developerSettingsEnabled = !settings.developerSettingsEnabled
                            )
                        )
                    )

                    // Reads state again after setState and saves that copy, including any flag or
                    // value edits not yet saved.
                    state.settings?.let { updatedSettings ->
                        viewModelScope.launch {
                            toggleDeveloperSettingsEnabled(updatedSettings)
                        }
                    }
                }

                is ToggleFeature -> {
                    var newSettings: DeveloperSettings? = null
                    // Each FeatureFlag flips exactly one boolean; because the when is an
                    // expression, a new enum entry will not compile until it gets a branch here.
                    // With null settings, newSettings stays null.
                    state.settings?.let { settings ->
                        newSettings = when (action.featureFlag) {
                            FeatureFlag.HomeDelivery -> {
                                settings.copy(
                                    homeDelivery = !settings.homeDelivery
                                )
                            }
                            FeatureFlag.Wishlist -> {
                                settings.copy(
                                    wishlistEnabled = !settings.wishlistEnabled
                                )
                            }

                            FeatureFlag.StudentDiscount -> {
                                settings.copy(
                                    studentDiscountEnabled = !settings.studentDiscountEnabled
                                )
                            }

                            FeatureFlag.BasketProgressBar -> {
                                settings.copy(
                                    basketProgressBarEnabled = !settings.basketProgressBarEnabled
                                )
                            }

                            FeatureFlag.ShowCategoryInProductDetails -> {
                                settings.copy(
                                    showCategoryInProductDetails = !settings.showCategoryInProductDetails
                                )
                            }

                            FeatureFlag.LocationVerification -> {
                                settings.copy(
                                    locationVerification = !settings.locationVerification
                                )
                            }

                            FeatureFlag.Geofencing -> {
                                settings.copy(
                                    geofencingEnabled = !settings.geofencingEnabled
                                )
                            }
                        }
                    }
                    // Only the in-memory state changes here; nothing reaches the repository until
                    // SaveAndRestart or ToggleEnabled.
                    setState(state.copy(settings = newSettings))
                }

                is SetFloatValue -> {
                    // Text that does not parse, such as "1,5" or an empty field, is ignored and
                    // the last valid value stays; "2.5" sets distanceToStore to 2.5.
                    val updatedValue = action.value.toFloatOrNull()
                    if (updatedValue != null) {
                        val newSettings = state.settings?.copy(distanceToStore = updatedValue!!)
                        setState(state.copy(settings = newSettings))
                    }
                }

                is SetIntegerValue -> {
                    // toLongOrNull rejects decimals and values outside the Long range, so "30"
                    // sets periodOfValidity to 30 while "30.5" is dropped.
                    val updatedValue = action.value.toLongOrNull()
                    if (updatedValue != null) {
                        val newSettings = state.settings?.copy(periodOfValidity = updatedValue!!)
                        setState(state.copy(settings = newSettings))
                    }
                }

                is SetTtlValue -> {
                    // Same parsing as SetIntegerValue but written to geofencingUpdateInterval; no
                    // range check applies, so "-5" is stored as -5.
                    val updatedValue = action.value.toLongOrNull()
                    if (updatedValue != null) {
                        val newSettings = state.settings?.copy(geofencingUpdateInterval = updatedValue!!)
                        setState(state.copy(settings = newSettings))
                    }
                }

                // Dismiss and Back only emit their effect and leave state unchanged, so unsaved
                // edits are not written.
                Dismiss -> navigateTo(Dismissed)
                Back -> navigateTo(NavigateBack)
                // Runs on the main thread, where Compose reads the state refreshData writes (a write
                // from a worker thread during the first composition was lost); the repository flow
                // reads off it by itself.
                Reload -> viewModelScope.launch {
                    refreshData()
                }
                SaveAndRestart -> {
                    viewModelScope.launch {
                        saveDeveloperSettingsAndRestartApp()
                    }
                }
            }
        }

    /**
     * viewActions2 is declared above init, so it is already initialised when launchIn runs; the
     * collection ends when viewModelScope is cancelled.
     */
    init {
        viewActions2.launchIn(viewModelScope)
    }

    /**
     * Returns null when nothing is stored. Otherwise it keeps the stored fields and overwrites the
     * flags and validation values from Session.state.
     */
    suspend fun getDeveloperSettingsFromAppConfig(): DeveloperSettings? {
        // first() suspends until the repository flow emits once; Session.state is read at call
        // time, so the values reflect whatever configuration it holds then.
        val currentState = flagsRepository.settingsFlow.first()?.let {
            val featureFlags = Session.state.featureFlags
            val validationConfig = Session.state.storeValidationConfiguration

            it.copy(
                homeDelivery = featureFlags.homeDelivery,
                wishlistEnabled = featureFlags.wishlistEnabled,
                basketProgressBarEnabled = featureFlags.basketProgressBarEnabled,
                studentDiscountEnabled = featureFlags.studentDiscountEnabled,
                showCategoryInProductDetails = featureFlags.showCategoryInProductDetails,
                locationVerification = featureFlags.locationVerification,
                geofencingEnabled = featureFlags.geofencingEnabled,
                geofencingUpdateInterval = validationConfig.geofencingUpdateInterval,
                distanceToStore = validationConfig.distanceToStore,
                periodOfValidity = validationConfig.periodOfValidity,
            )
        } ?: return null

        return currentState
    }


    /**
     * Writes the full settings object, so any pending flag or value edits are stored along with
     * the enabled switch.
     */
    private suspend fun toggleDeveloperSettingsEnabled(updatedSettings: DeveloperSettings) {
        flagsRepository.updateDeveloperSettings(updatedSettings)
        storeSettingsProvider // initializes the lazy store settings provider
    }

    private suspend fun saveDeveloperSettingsAndRestartApp() {
        // With null settings nothing is written, but Saved is still sent.
        state.settings?.let { settings ->
            flagsRepository.updateDeveloperSettings(settings)
        }
        // Runs after updateDeveloperSettings returns in the same coroutine, so Saved follows the
        // write; if the write throws, Saved is not sent.
        navigateTo(Saved)
    }

    private suspend fun refreshData() {
        // If nothing is stored the state is left unchanged. Stored and enabled: shown as stored.
        // Stored but disabled: getDeveloperSettingsFromAppConfig reads the flow a second time and
        // overlays the Session values, keeping the stored developerSettingsEnabled.
        flagsRepository.settingsFlow.first()?.let { settings: DeveloperSettings ->
            val settingsToUse = if (settings.developerSettingsEnabled) {
                settings
            } else getDeveloperSettingsFromAppConfig()

            setState(state.copy(settings = settingsToUse))
        }
    }

    /**
     * Names the flags ToggleFeature can flip; each entry maps to one boolean field in the
     * ToggleFeature branch.
     */
    enum class FeatureFlag {
        HomeDelivery,
        Wishlist,
        BasketProgressBar,
        StudentDiscount,
        ShowCategoryInProductDetails,
        LocationVerification,
        Geofencing,
    }
}
