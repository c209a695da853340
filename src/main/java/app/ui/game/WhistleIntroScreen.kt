/*
 * Shows the whistle information screen: a top app bar with a back button, above a scrolling column
 * with an inline banner and two sections, each a title and a body read from string resources. A
 * view event is tracked once on entry. The system back gesture and the toolbar button both log the
 * back event through BackTracker before popping the back stack. The column is wrapped in
 * showState, which receives an Options built from 0.
 */
package app.ui.game

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import config.Options
import norletor.lannenix.petjokes.humantodog.R
import androidx.compose.material3.Text as AppText
import app.slider.BackButton
import app.slider.ScreenContainer
import app.slider.showState
import ads.AdsInline as showBanner
import tracking.AdTracking
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk

/**
 * TopAppBar and TopAppBarDefaults are marked experimental in Material 3, so calling them needs
 * this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhistleIntroScreen(navController: NavigationActions) {
    // Not wrapped in remember, so a new instance is built on every recomposition.
    val stateEngine = Options(0)
    val context = LocalContext.current

    // Keyed on the constant true, so this runs once when the screen enters composition and not on
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(true) {
        AdTracking.track("scWhistleInfomation_VIEW")
    }
    // Handles the system back press while this screen is composed, with the same log-then-pop
    // order as the toolbar button, so both ways out record the event.
    BackHandler {
        BackTracker.invoke()
        navController.popBackStack()
    }
    ScreenContainer {
        // The content lambda's padding parameter is passed to showState, so the body is laid out
        // clear of the top bar.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        val onBack: () -> Unit = remember(navController) {
                            {
                                // This lambda is remembered per navController. Tracking runs
                                // before popBackStack, so the back event is logged before this
                                // screen is left.
                                BackTracker.invoke()
                                navController.popBackStack()
                            }
                        }
                        BackButton(onClick = onBack)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorRipple)
                )
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow,
            modifier = Modifier.fillMaxSize(),
            content = {
                showState(
                    modifier = Modifier.padding(it),
                    stateEngine
                ) {
                    // Has its own remembered scroll state, so the banner and both sections can be
                    // taller than the screen.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The placement is looked up by name on each recomposition and its banner
                        // is passed to the inline ad composable.
                        showBanner(AdsSdk.getPlacement("scWhistleInfomation_INLINE_Top").banner())
                        AppText(
                            text = context.getString(R.string.whistle_title_1),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AppColors.colorSecondary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                        )
                        // Body text sets no colour or size, unlike the titles, so both come from
                        // the surrounding text defaults.
                        AppText(
                            text = context.getString(R.string.whistle_content_1),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                        // Separates the two sections; no spacer sits between a title and its body.
                        Spacer(modifier = Modifier.height(20.dp))
                        // Same styling as the first title, with the second string resource.
                        AppText(
                            text = context.getString(R.string.whistle_title_2),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AppColors.colorSecondary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                        AppText(
                            text = context.getString(R.string.whistle_content_2),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        )
    }
}
