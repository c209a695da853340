/*
 * Holds one setting in three layers: a fallback, a local value and a remote value. set and update
 * both write the same slot, so whichever ran last wins, and reset drops back to the fallback.
 */
package dev.norletor.haki.controller.placement

import androidx.annotation.Keep

/**
 * One setting of a placement: its [fallback], and the value set in code or taken from remote
 * config, which wins while it is there. [dataSource] tells where the current value came from.
 */
@Keep
class FlexibleData<T>(val fallback: T, value: T? = null) {
    @Keep
    enum class DataSource { DEFAULT, LOCAL, REMOTE }

    /**
     * Makes the fallback null for a setting with no default, so value stays null until set or
     * update writes one.
     */
    @Suppress("UNCHECKED_CAST")
    constructor() : this(null as T)

    private var current: T? = value
    var dataSource: DataSource = if (value == null) DataSource.DEFAULT else DataSource.LOCAL

    val value: T get() = current ?: fallback

    fun get(): T = value

    /**
     * Sets a value in code; null keeps the current one. [onChanged] runs when the value changes.
     */
    fun set(value: T?, onChanged: (() -> Unit)? = null) {
        if (value == null) return
        // Compares against the effective value before overwriting it. With fallback 5 and nothing
        // set, set(5) stores 5 and marks LOCAL but skips onChanged.
        val changed = value != this.value
        current = value
        dataSource = DataSource.LOCAL
        if (changed) onChanged?.invoke()
    }

    /**
     * Takes the first non-null of [values], in order of precedence; all null keeps the current one.
     */
    fun set(vararg values: T?) = set(values.firstOrNull { it != null })

    /**
     * Takes a value from remote config; null keeps the current one.
     */
    fun update(value: T?) {
        if (value == null) return
        current = value
        dataSource = DataSource.REMOTE
    }

    fun reset() {
        current = null
        dataSource = DataSource.DEFAULT
    }

    /**
     * The cast is unchecked, so a wrong R fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> data(): R? = value as R?

    override fun toString() = "$value ($dataSource)"
}
