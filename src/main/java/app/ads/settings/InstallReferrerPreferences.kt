/*
 * Keeps install-referrer state in "haki_preferences" through delegated properties: a started flag,
 * the referrer URL and a last-shown update time.
 */
package app.ads.settings

import android.annotation.SuppressLint
import preference.AdManager

@SuppressLint("StaticFieldLeak")
object InstallReferrerPreferences : AdManager("haki_preferences") {

	var installReferrerStarted by booleanPref("isInitInstallReferrer", false)
	var installReferrerUrl by stringPref("installReferrerUrl", "")
	var lastShowUpdate by longPref("last_show_dialog_update", 0)

}
