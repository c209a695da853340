/*
 * Integer codes for how an app update is offered.
 */
package remote

/** Values of [AppUpdate.mode]. */
object UpdateMode {
    const val IMMEDIATE = 1
    const val FLEXIBLE = 2
    const val STORE = 3
}
