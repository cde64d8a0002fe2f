package widgets

import android.widget.NumberPicker

/**
 * Shows [items] on the wheel with [selected] chosen. The displayed values are cleared before the
 * range changes, as NumberPicker requires when the new range is larger than the old values.
 */
fun NumberPicker.setItems(items: List<String>, selected: Int) {
    displayedValues = null
    minValue = 0
    maxValue = (items.size - 1).coerceAtLeast(0)
    displayedValues = if (items.isEmpty()) null else items.toTypedArray()
    value = selected.coerceIn(minValue, maxValue)
}
