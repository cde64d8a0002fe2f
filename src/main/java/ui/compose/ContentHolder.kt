/*
 * A shared composable lambda that draws the label Next for the cycling button.
 */
package ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ContentHolder {

    val contentLambda: @Composable () -> Unit = {
        Text("Next")
    }
}
