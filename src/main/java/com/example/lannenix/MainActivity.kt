/*
 * Builds the app's main screen. Before the base context is attached, it swaps in a context
 * localized to the stored language. onCreate then shows the Compose content, bumps the stored
 * launch count, wires an in-app update check to a result launcher, and styles the system bars.
 */
package com.example.lannenix

import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import app.lannenix.ui.LanguageConfig
import app.update.UpdateAvailabilityCheck
import app.update.UpdateCheckAction
import di.BaseInjectActivity
import core.Themes
import app.preferences.AppPreferences as AppSettings
import java.util.Locale
import registry.UpdaterRegistry
import ui.SystemBarsHelper
import androidx.activity.compose.setContent
import di.ComposableSingletons

class MainActivity : BaseInjectActivity() {

    override fun attachBaseContext(context: Context) {
        // Picks the language whose name matches the stored setting; a null or unmatched setting
        // falls back to the list's first entry.
        val resolvedLanguage = LanguageConfig.languages
            .firstOrNull { it.name == AppSettings.language }
            ?: LanguageConfig.languages[0]
        val lang = resolvedLanguage.locale
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Layout stays left-to-right whatever the language
        configuration.setLayoutDirection(null)
        val localizedContext = context.createConfigurationContext(configuration)
        super.attachBaseContext(localizedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletons.contentThree)
        val launchCount = AppSettings.launchCount

        // onCreate also runs after every recreation, such as a rotation, so those count too: a
        // stored 4 becomes 5.
        AppSettings.launchCount = launchCount!! + 1
        val updateManager = UpdaterRegistry.updater
        // The result launcher is registered here because registration must happen before the
        // activity starts; its empty callback discards the result.
        val updateFlow = UpdateCheckAction(
            updater = updateManager,
            updateLauncher = registerForActivityResult(StartIntentSenderForResult()) {},
            resultLauncher = this
        )
        val updateSuccess = UpdateAvailabilityCheck(updateFlow)
        updateManager.appUpdateInfo.addOnSuccessListener(updateSuccess)
        SystemBarsHelper.setup(this, Themes.DEFAULT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is kept across recreation
        outState.clear()
    }

}
