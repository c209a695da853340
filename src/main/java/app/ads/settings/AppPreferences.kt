/*
 * Holds a singleton set of named preferences in the "haki_preferences" store: a stored app version
 * string, ad timing and styling values, and three remote-config entries. Each Preference is built
 * with this object as owner, a key, a default and an optional lambda over the received value. The
 * ad-config lambda writes into the fullscreen and inline timing preferences and into
 * AdsSdk.adNetwork, so those timings hold remote values once it has run. The activate and
 * app-update lambdas narrow a variants list to the entry matching AdsSdk.label.
 */
package app.ads.settings

import android.annotation.SuppressLint
import dev.norletor.haki.controller.dto.AdManagerActivate
import dev.norletor.haki.controller.dto.AdManagerConfig
import dev.norletor.haki.controller.dto.AppUpdateConfig
import haki.tracker.AdsSdk
import preference.RemotePreferences
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@SuppressLint("StaticFieldLeak")
object AppPreferences : RemotePreferences("haki_preferences", false) {

	var lastAppVersion by stringPref("last_app_version", "")

	// Ads settings

	val appUpdate = RemotePreferences.Preference(this, "haki_app_update", false, null)
	val testDeviceIds = RemotePreferences.Preference<List<String>>(this, "haki_test_device_ids", ArrayList(), null)
	/**
	 * Timing defaults are millisecond Longs built from kotlin.time; 15 seconds gives 15000 here.
	 */
	var fullscreenTimebase = RemotePreferences.Preference(this, "haki_fullscreen_timebase",
		15.toDuration(DurationUnit.SECONDS).inWholeMilliseconds, null)

	/**
	 * The default of 2 minutes is 120000 ms.
	 */
	var fullscreenTimebaseDecayMax = RemotePreferences.Preference(this,
		"haki_fullscreen_timebase_decay_max",
		2.toDuration(DurationUnit.MINUTES).inWholeMilliseconds, null)

	/**
	 * The default of 5 minutes is 300000 ms.
	 */
	var fullscreenLockTimeout = RemotePreferences.Preference(this, "haki_fullscreen_lock_timeout",
		5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds, null)

	var fullscreenTimeout = RemotePreferences.Preference(this, "haki_fullscreen_timeout",
		30.toDuration(DurationUnit.SECONDS).inWholeMilliseconds, null)

	/**
	 * The colour string is #AARRGGBB with alpha 00, so the default border is fully transparent.
	 */
	val inlineBorderColor = RemotePreferences.Preference(this, "haki_inline_border_color", "#00000000", null)

	var inlineTimeout = RemotePreferences.Preference(this, "haki_inline_timeout",
		30.toDuration(DurationUnit.SECONDS).inWholeMilliseconds, null)

	var inlinePollingSize = RemotePreferences.Preference(this, "haki_inline_polling_size", 2, null)

	/**
	 * The lambda picks the variant whose version equals AdsSdk.label, yielding null when variants
	 * is null or nothing matches.
	 */
	val remoteAdsActivate =
		RemotePreferences.Preference<AdManagerActivate>(this, "haki_ads_activate", AdManagerActivate()) { origin ->
			origin.variants?.find { it.version.equals(AdsSdk.label) }
		}

	val remoteAdsConfig =
		RemotePreferences.Preference<AdManagerConfig>(this, "haki_ads_config", AdManagerConfig()) { origin ->

			AdsSdk.adNetwork = origin.mediation

			// Each remote field is written only when it is present, converted to Long with no unit
			// conversion.
			origin.fullscreen?.strategy?.timebase?.let { fullscreenTimebase.set(it.toLong()) }
			origin.fullscreen?.timeout?.let { fullscreenTimeout.set(it.toLong()) }

			origin.inline?.timeout?.let { inlineTimeout.set(it.toLong()) }
			// The config is returned unchanged; the lambda only copies values into the other
			// preferences and AdsSdk.
			origin
		}


	// AppUpdate

	val remoteAppUpdateConfig = RemotePreferences.Preference<AppUpdateConfig>(
		this,
		"haki_app_update_config",
		AppUpdateConfig()
	) { origin ->
		origin.variants?.find {
			it.version.equals(AdsSdk.label)
		}
	}
}
