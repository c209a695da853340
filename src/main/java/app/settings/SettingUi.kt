/*
 * Draws the settings screen and a reusable settings row. SettingScreen records a view event once
 * on entry and wraps a Scaffold with a titled top bar in ScreenContainer. It passes the Scaffold's
 * inner padding to SettingsScaffoldContent, which is built from the context, navController and an
 * Options value. The system back button and the top bar back arrow run the same steps: record the
 * back event, then pop the back stack.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.slider.BackButton
import app.slider.ScreenContainer
import androidx.compose.material3.Text
import app.theme.AppColors
import config.Options
import tracking.AdTracking
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun SettingItem(text: String, content: @Composable () -> Unit, onClick: () -> Unit) {
    // The outer 8 dp vertical padding sits outside the clip and click area, so the gap between
    // rows does not respond to taps; the inner 8 dp padding is inside the card background.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.colorCard)
            .clickable { onClick() }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        // weight(1f) gives the label all the width left after the leading content and the arrow,
        // which pushes the arrow to the row's end.
        Text(text, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
        Image(
            painter = painterResource(id = R.drawable.ic_right),
            contentDescription = null
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(navController: NavController) {
    val settings = Options(0)
    val context = LocalContext.current

    // Track view on screen enter
    LaunchedEffect(true) {
        // The key true never changes, so this runs once when the screen enters composition, not on
        // each recomposition.
        AdTracking.track("scSetting_VIEW")
    }

    // Handle system back button
    BackHandler(enabled = true) {
        AdTracking.track("scSetting_BACK")
        navController.popBackStack()
    }


    ScreenContainer {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = SettingsIconComposables.settingTitle,
                    navigationIcon = {
                        BackButton(onClick = {
                            AdTracking.track("scSetting_BACK")
                            navController.popBackStack()
                        })
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorRipple)
                )
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow,
        ) {
            // The padding in it keeps the content clear of the top bar.
            SettingsScaffoldContent(context, navController, settings)(it)

        }
    }
}
