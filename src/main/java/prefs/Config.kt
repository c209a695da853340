/*
 * A preference file holding the swipe-tutorial counter, which starts at zero.
 */
package prefs

import preference.AdManager

/**
 * Counters of the tutorials shown once per few visits, kept on the device.
 */
object Config : AdManager("config") {
    var swipeTutorialCount by intPref(default = 0)
}
