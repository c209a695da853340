/*
 * Holds a value behind a delegated property and calls onChange only when a set value differs by
 * equals; setting the same value does nothing.
 */
package app.observable

import kotlin.reflect.KProperty

/** Delegated property that calls [onChange] whenever the value changes. */
class ObservableProperty<T>(initialValue: T, private val onChange: () -> Unit) {

    private var value: T = initialValue

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value
            onChange()
        }
    }
}
