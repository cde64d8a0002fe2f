/*
 * Builds the developer settings screen as a Compose list. DebugSettingsList stacks a header, a
 * restart button and a master switch, then adds the feature flag and store detection sections only
 * while settings are loaded and enabled. The only state held here is one remembered interaction
 * source. Every value shown is read from the ViewState passed in, and every gesture becomes an
 * Action handed to the single postViewAction callback. A switch therefore shows no change until
 * whoever receives the Action supplies a new ViewState.
 */
package developer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.EditLocation
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.ui.input.ValueFieldComponents.ValueField
import developer.DeveloperSettingsViewModel2.Action
import developer.DeveloperSettingsViewModel2.FeatureFlag
import developer.DeveloperSettingsViewModel2.ToggleFeature
import theme.SlLocals

@Composable
fun DebugSettingsList(
    viewState: DeveloperSettingsViewModel2.ViewState,
    postViewAction: (Action) -> Unit
) {
    // The contentPadding of 20dp at the sides and 40dp at top and bottom is applied around the
    // items inside the scrollable area, not around the list's own bounds.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 40.dp
        )
    ) {
        item {
            DeveloperSettingsHeader(
                onAction = postViewAction
            )
        }

        item {
            LogsSection(
                onAction = postViewAction
            )
        }

        // This item is always added, but it draws nothing while settings is null.
        item {
            DeveloperSettingsSwitch(
                viewState = viewState,
                onAction = postViewAction
            )
        }

        // The remaining sections are only shown once developer settings are enabled
        if (viewState.settings?.developerSettingsEnabled == true) {
            // When settings is null the comparison with true is false, so these sections stay
            // hidden until settings load, as well as while the switch is off.
            item {
                FeatureFlagsSection(
                    viewState = viewState,
                    onAction = postViewAction
                )
            }

            item {
                StoreDetectionSection(
                    viewState = viewState,
                    onAction = postViewAction
                )
            }
        }
    }
}

/**
 * Draws a labelled switch whose position comes entirely from checked, with the label and switch at
 * opposite ends of the row.
 */
@Composable
fun SettingToggleRow(
    text: String,
    checked: Boolean,
    onToggle: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = SlLocals.typographyLocal.current.p
        )

        // The Boolean the Switch passes is ignored, and every change just calls onToggle. The
        // receiver must flip the flag itself, and the thumb follows checked rather than the tap.
        // Only the Switch reacts to touch; the label is not clickable.
        Switch(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            checked = checked,
            onCheckedChange = { onToggle() }
        )
    }
}

@Composable
fun StoreLocationOverrideRow(
    onAction: (Action) -> Unit
){
    // This source is remembered so that the same instance, with its press and ripple state,
    // survives recomposition instead of being recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    // Because clickable comes before padding, the 6dp vertical padding lies inside the touch and
    // ripple area. A tap anywhere on the row posts Dismiss.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.Button,
                onClick = { onAction(DeveloperSettingsViewModel2.Dismiss) }
            )
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.padding(end = 8.dp),
            imageVector = Icons.Outlined.EditLocation,
            contentDescription = "",
            tint = LocalContentColor.current
        )

        // weight(1f) gives the label all the width the two icons leave, which pushes the chevron
        // to the end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = "Store location overrides",
            style = SlLocals.typographyLocal.current.p
        )

        Icon(
            imageVector = Icons.Outlined.ChevronRight,
            contentDescription = ""
        )
    }

}

@Composable
fun DeveloperSettingsSwitch(
    viewState: DeveloperSettingsViewModel2.ViewState,
    onAction: (Action) -> Unit
) {
    // With no settings the switch is not drawn. Past this return, settings can be read without
    // null checks.
    if (viewState.settings == null) return

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = "Enable developer settings",
            style = SlLocals.typographyLocal.current.pPlus1
        )

        // BooleanToEventAdapter receives the switch's new value, while the checked state shown is
        // whatever settings currently holds.
        Switch(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            checked = viewState.settings.developerSettingsEnabled,
            onCheckedChange = BooleanToEventAdapter(onAction)
        )
    }
}

@Composable
fun FeatureFlagsSection(
    viewState: DeveloperSettingsViewModel2.ViewState,
    onAction: (Action) -> Unit
) {
    // This is the same early return as the switch. It keeps the seven toggles below from reading a
    // null settings.
    if (viewState.settings == null) return

    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        text = "Feature flags",
        style = SlLocals.typographyLocal.current.pPlus1
    )

    Divider(
        modifier = Modifier
            .padding(vertical = 5.dp),
        thickness = 1.dp
    )

    // Each row pairs one settings field with a callback that asks for that field to flip. The
    // first four rows use wrapper objects; the last three build ToggleFeature with a FeatureFlag
    // inline.
    SettingToggleRow(
        text = "Location verification",
        checked = viewState.settings.locationVerification,
        onToggle = LocationVerificationAction(onAction)
    )

    SettingToggleRow(
        text = "Home delivery",
        checked = viewState.settings.homeDelivery,
        onToggle = HomeDeliveryAction(onAction)
    )

    SettingToggleRow(
        text = "Student discount",
        checked = viewState.settings.studentDiscountEnabled,
        onToggle = StudentDiscountAction(onAction)
    )

    SettingToggleRow(
        text = "Wishlist",
        checked = viewState.settings.wishlistEnabled,
        onToggle = WishlistAction(onAction)
    )

    SettingToggleRow(
        text = "Basket progress bar",
        checked = viewState.settings.basketProgressBarEnabled,
        onToggle = { onAction(ToggleFeature(FeatureFlag.BasketProgressBar)) }
    )

    SettingToggleRow(
        text = "Category in item details",
        checked = viewState.settings.showCategoryInProductDetails,
        onToggle = { onAction(ToggleFeature(FeatureFlag.ShowCategoryInProductDetails)) }
    )

    SettingToggleRow(
        text = "Geofencing",
        checked = viewState.settings.geofencingEnabled,
        onToggle = { onAction(ToggleFeature(FeatureFlag.Geofencing)) }
    )
}

@Composable
fun StoreDetectionSection(
    viewState: DeveloperSettingsViewModel2.ViewState,
    onAction: (Action) -> Unit
) {
    // Unlike the other sections there is no early return for null settings; the fields below use
    // safe calls instead.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        text = "Store detection",
        style = SlLocals.typographyLocal.current.pPlus1
    )

    Divider(
        modifier = Modifier
            .padding(vertical = 5.dp),
        thickness = 1.dp
    )

    // Calling toString on the nullable result gives "null" when settings is null, so the field
    // shows that text; a distance of 150 shows as "150". rememberVectorPainter keeps one painter
    // per icon across recompositions.
    ValueField(
        icon = rememberVectorPainter(Icons.Outlined.Map),
        text = "Distance to store (m)",
        value = (viewState.settings?.distanceToStore).toString(),
        onValueChange = NameChangeForwarder(onAction)
    )

    ValueField(
        icon = rememberVectorPainter(Icons.Outlined.Timer),
        text = "Store validation period (s)",
        value = (viewState.settings?.periodOfValidity).toString(),
        onValueChange = ValueChangeForwarder(onAction)
    )

    ValueField(
        icon = rememberVectorPainter(Icons.Outlined.Timer),
        text = "Geofencing update interval (s)",
        value = (viewState.settings?.geofencingUpdateInterval).toString(),
        onValueChange = UrlChangeForwarder(onAction)
    )

    // The override row takes the raw onAction because it builds its own Action on click.
    StoreLocationOverrideRow(
        onAction = onAction
    )
}

/**
 * Back arrow at the start, the screen's title centred over the full width.
 */
@Composable
fun DeveloperSettingsHeader(
    onAction: (Action) -> Unit
) {
    // Both children are aligned within one Box, so the title's centring does not depend on the
    // button's width.
    Box(modifier = Modifier.fillMaxWidth()) {
        IconButton(
            onClick = ViewActionLambda(onAction),
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            // "Back" is the label screen readers announce for this icon-only button.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
        }
        Text(
            text = "Dev settings",
            modifier = Modifier.align(Alignment.Center),
            style = SlLocals.typographyLocal.current.h1
        )
    }
}

/**
 * The button that saves the settings and restarts the app, so that they take effect.
 */
@Composable
fun LogsSection(
    onAction: (Action) -> Unit
) {
    // The padding is applied after fillMaxWidth, so the 8dp top gap lies outside the button's
    // surface and is not tappable.
    TextButton(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        onClick = SettingsClickAction(onAction)
    ) {
        Text(
            text = "Restart to apply changes",
            style = SlLocals.typographyLocal.current.pPlus1
        )
    }
}
