package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

/**
 * Collects [flow] with [action] for as long as the view model lives.
 */
fun <T> ViewModel.collectWith(flow: Flow<T>, action: suspend (T) -> Unit): Job =
    viewModelScope.launch {
        flow.collect { action(it) }
    }

/**
 * Lets a property be declared `by` a StateFlow: reading it reads the flow's value.
 */
operator fun <T> StateFlow<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

/**
 * Lets a property be declared `by` a MutableStateFlow: writing it sets the flow's value.
 */
operator fun <T> MutableStateFlow<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
