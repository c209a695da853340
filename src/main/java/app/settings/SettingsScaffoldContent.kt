/*
 * Builds the settings screen body: rows for language, rating and feedback in a padded column,
 * wrapped by showState with the shared Options value. The instance keeps the Context and
 * NavController it was built with and uses them on each composition and click.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialogs.RatingDialog
import androidx.navigation.NavController
import app.slider.showState
import config.Options
import norletor.lannenix.petjokes.humantodog.R
import haki.tracker.AdsSdk
import tracking.AdTracking

class SettingsScaffoldContent(
    private val context: Context,
    private val navController: NavController,
    private val snackbarHostState: Options
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The scaffold's padding goes to showState's modifier, while the column adds its own 16.dp
        // inside it.
        showState(Modifier.padding(paddingValues), snackbarHostState) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SettingItem(
                    text = context.getString(R.string.language),
                    content = SettingsIconComposables.languageIcon,
                    onClick = LanguageClick(context)
                )

                // Logs the click and the popup view, then shows RatingDialog with RateClick and
                // RatePopupLaterLogger as its callbacks. The cast means context must be an
                // Activity, or the click throws ClassCastException.
                SettingItem(
                    text = context.getString(R.string.rate),
                    content = SettingsIconComposables.rateIcon,
                    onClick = {
                        AdTracking.logEvent("scSetting_CLICK_Rate")
                        AdsSdk.defaultScope.trackScreenShow("popRate_VIEW")
                        RatingDialog(
                            context as android.app.Activity,
                            RateClick(context, navController),
                            RatePopupLaterLogger
                        ).show()
                    }
                )

                // Logs the click before handing navigation to handleLowRating with the same
                // context.
                SettingItem(
                    text = context.getString(R.string.feedback1),
                    content = SettingsIconComposables.feedbackIcon,
                    onClick = {
                        AdTracking.logEvent("scSetting_CLICK_Feedback")
                        navController.handleLowRating(context)
                    }
                )
            }
        }
    }
}
