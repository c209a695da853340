/*
 * Property delegate that redraws this view whenever its value changes.
 */
package app.observable

import android.view.View

fun <T> View.observe(initialValue: T): ObservableProperty<T> =
    ObservableProperty(initialValue) { invalidate() }
