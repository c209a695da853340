/*
 * Integer codes for the update period: per session or per day.
 */
package remote

/** Values of [AppUpdate.unit]. */
object UpdateUnit {
    const val SESSION = 1
    const val DAILY = 2
}
