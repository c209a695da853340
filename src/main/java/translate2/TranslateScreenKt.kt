/*
 * Entry composable for the translate screen: it gets a Hilt-provided TranslateViewModel, loads the
 * given audio path into it and renders TranslateBody inside a state layout driven by the view
 * model's UI state, while also logging a view event and handling system back.
 */
package translate2

import haki.tracker.AdsSdk
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation3.NavigationActions
import app.slider.ScreenContainer
import app.slider.showState as TranslateStateLayout
import com.example.lannenix.data.model.sound.SoundModel
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import tracking.AdTracking

@Composable
fun OldTranslateScreen(navController: NavigationActions, pathFile: String) {
    val viewModel = hiltViewModel<TranslateViewModel>()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on a constant, so the view event is tracked once each time the screen enters
    // composition.
    LaunchedEffect(true) {
        AdTracking.track("scTranslate_VIEW")
    }

    // System back logs its own event before making the same canNavigateUp call as the toolbar
    // button.
    BackHandler {
        AdsSdk.logEvent("scTranslate_BACK")
        navController.canNavigateUp()
    }

    // Reruns whenever pathFile changes, wrapping the path in a SoundModel as its sourceUrl.
    LaunchedEffect(pathFile) {
        viewModel.setHumanVoice(context, SoundModel(sourceUrl = pathFile))
    }

    TranslateStateLayout(state = state) {
        ScreenContainer {
            TranslateBody(navController, context, viewModel)
        }
    }
}
