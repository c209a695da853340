/*
 * Holds mutable per-request options; collapsible and result both start null, meaning unset.
 */
package ads.core

/**
 * Options of one inline request: whether a collapsible banner may collapse, and a result already
 * loaded for it.
 */
class AdRequestConfig(val state: Int = 0) {
    var collapsible: Boolean? = null
    var result: AdLoadResult? = null
}
