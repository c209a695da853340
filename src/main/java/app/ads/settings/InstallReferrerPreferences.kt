package app.ads.settings

import android.annotation.SuppressLint
import preference.AdManager

/**
 * Shares the haki_preferences file name with AppPreferences.
 */
@SuppressLint("StaticFieldLeak")
object InstallReferrerPreferences : AdManager("haki_preferences") {

	private var installReferrerStarted by booleanPref("isInitInstallReferrer", false)
	private var installReferrerUrl by stringPref("isInitInstallReferrer", "")
	private var lastShowUpdate by longPref("last_show_dialog_update", 0)

}
