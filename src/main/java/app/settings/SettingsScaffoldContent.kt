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
import app.slider.TranslationStateScreens
import config.Options
import norletor.lannenix.petjokes.humantodog.R
import haki.tracker.AdsSdk
import tracking.AdTracking

/**
 * context must be an Activity, because the rate row casts it before showing the dialog.
 */
class SettingsScaffoldContent(
    private val context: Context,
    private val navController: t5.k_2,
    private val snackbarHostState: Options
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // All settings rows are drawn inside the state screen, using the scaffold's padding so
        // they clear the bars.
        TranslationStateScreens.showState(Modifier.padding(paddingValues), snackbarHostState) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows stack from the top in this order: language, rate, feedback.
                SettingUi.SettingItem(
                    text = context.getString(R.string.language),
                    icon = SettingsIconComposables.languageIcon,
                    onClick = LanguageClick(context)
                )

                // The order matters. The click is logged first, then popRate_VIEW is tracked, and
                // only then is the dialog shown, so the view event always comes before any dialog
                // choice is logged.
                SettingUi.SettingItem(
                    text = context.getString(R.string.rate),
                    icon = SettingsIconComposables.rateIcon,
                    onClick = {
                        AdTracking.logEvent("scSetting_CLICK_Rate")
                        AdsSdk.defaultScope.trackScreenShow("popRate_VIEW")
                        RatingDialog(
                            activity = context as android.app.Activity,
                            onRateClicked = RateClick(context, navController),
                            onLaterClicked = RatePopupLaterLogger
                        ).show()
                    }
                )

                // The click event is logged before the call that takes navController and context,
                // so it is recorded even if that call leaves the screen.
                SettingUi.SettingItem(
                    text = context.getString(R.string.feedback1),
                    icon = SettingsIconComposables.feedbackIcon,
                    onClick = {
                        AdTracking.logEvent("scSetting_CLICK_Feedback")
                        p2.c_2.s(navController, context)
                    }
                )
            }
        }
    }
}
