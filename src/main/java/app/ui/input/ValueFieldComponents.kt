/*
 * Renders a row with an icon, a label and a compact numeric text field. The field keeps its own
 * saveable copy of the text and forwards each edit to the caller. It can also be pinned to the
 * caller's value, and the Done key clears focus.
 */
package app.ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.SlLocals

object ValueFieldComponents {

    /**
     * weight sets the field's width in dp, not a layout weight; the default makes a 70 dp box, and
     * the label fills the rest of the row.
     */
    @Composable
    fun ValueField(
        icon: Painter,
        text: String,
        value: String,
        weight: Float = 70f,
        onValueChange: (String) -> Unit = {},
        withFocus: Boolean = false,
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = icon, contentDescription = "", modifier = Modifier.padding(end = 8.dp), tint = LocalContentColor.current)
            Text(text = text, modifier = Modifier.weight(1f), style = SlLocals.typographyLocal.current.p)
            val focusManager = LocalFocusManager.current
            // With no keys, value is read only on first composition or restore, so later changes
            // to value reach the field only while withFocus is set.
            val fieldValue = rememberSaveable { mutableStateOf(value) }
            // While withFocus is set, the field is reset to the supplied value
            if (withFocus) {
                // This runs on each recomposition, so while withFocus is true an edit stays only
                // if the caller passes it back as value.
                fieldValue.value = value
            }
            // KeyboardType.Number only chooses the keyboard; the text is not validated before
            // onValueChange.
            BasicTextField(
                value = fieldValue.value,
                onValueChange = {
                    onValueChange(it)
                    fieldValue.value = it
                },
                modifier = Modifier
                    .width(weight.dp)
                    .background(SlLocals.colorsLocal.current.surfaceSecondary, RoundedCornerShape(3))
                    .padding(4.dp),
                textStyle = SlLocals.typographyLocal.current.p,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
                maxLines = 1
            )
        }
    }
}
