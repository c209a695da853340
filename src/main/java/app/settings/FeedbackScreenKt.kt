package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.slider.BackButton
import app.slider.ScreenContainer
import config.Options
import app.theme.AppColors
import haki.tracker.AdsSdk
import tracking.AdTracking

/**
 * Composable function that displays a feedback screen with a scaffold layout, including a top app bar with a title,
 * navigation back button, and feedback content.
 *
 * @param navController The navigation controller used to go back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(navController: NavController) {
    val snackbarHostState = Options(0)
    val context = LocalContext.current
    // remember keeps the typed feedback across recompositions. It starts empty and is lost when
    // the screen leaves composition.
    val contentState = remember { mutableStateOf("") }

    // The system back handler and the top bar button share this lambda. Both paths log
    // scFeedback_BACK before navController.popBackStack(), so the event is recorded before the screen is
    // popped.
    val onBack: () -> Unit = {
        AdTracking.logEvent("scFeedback_BACK")
        navController.popBackStack()
    }

    // The key is constant, so the effect runs once each time the screen enters composition, not on
    // recomposition, and scFeedback_VIEW is tracked once per visit.
    LaunchedEffect(key1 = true) {
        AdsSdk.defaultScope.trackScreenShow("scFeedback_VIEW")
    }

    // Routes the system back gesture through onBack so it is logged like the toolbar button.
    BackHandler(onBack = onBack)

    ScreenContainer {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = FeedbackComposables.feedbackTitle,
                    navigationIcon = {
                        BackButton(onClick = onBack)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.colorRipple,
                    )
                )
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow,
        ) { paddingValues ->
            FeedbackScreenLayout(
                snackbarHostState = snackbarHostState,
                contentState = contentState,
                context = context,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}
