package com.melsanor.apputils.appcompat.ui

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holds a fragment's view binding: bound by [ViewBindingObserver] each time the fragment's view is
 * created, cleared when the view is destroyed.
 */
class ContentBinding<T>(fragment: Fragment, binder: (View) -> T, viewId: Int) : ReadOnlyProperty<Fragment, T> {

    @JvmField
    var content: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever(ViewBindingObserver(this, binder, viewId, fragment))
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        content ?: throw IllegalStateException("Binding ${property.name} used while the fragment has no view")
}

/**
 * Binds the fragment's root view, or the view with [viewId] inside it, with [bind].
 */
fun <T> Fragment.viewBinding(bind: (View) -> T, viewId: Int = View.NO_ID): ReadOnlyProperty<Fragment, T> =
    ContentBinding(this, bind, viewId)
