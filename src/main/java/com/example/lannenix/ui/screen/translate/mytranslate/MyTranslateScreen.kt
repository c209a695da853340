/*
 * Renders the my-translations screen: a full-size Scaffold inside the app surface, with a top bar
 * holding a title and back button, and the translation content below it. The view model's state is
 * collected tied to the lifecycle. On first composition a view event is logged once. Both back
 * paths end in navigateUp on the navigation actions.
 */
package com.example.lannenix.ui.screen.translate.mytranslate

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.NavigationActions
import app.slider.ScreenContainer as AppSurface
import app.slider.BackButton
import app.theme.AppColors
import app.translate.TranslateContent
import app.ui.preview.PreviewComposables
import tracking.AdTracking

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun my_translate_(
    navController: NavigationActions
) {
    val myTranslateViewModel = viewModel<MyTranslateViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is in the background.
    val uiState = myTranslateViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val onBack = {
        navController.navigateUp()
    }
    // Keyed on a constant, so the view event fires once when the screen enters composition, not on
    // every recomposition; leaving and re-entering composition logs it again.
    LaunchedEffect(true) {
        AdTracking.logEvent("scMyTranslate_VIEW")
    }
    // System back sends the back event, then navigates up. The top-bar button calls onBack directly and sends no back event.
    BackHandler {
        AdTracking.logEvent("scMyTranslate_BACK")
        onBack()
    }
    AppSurface(
    ) {
        // The content lambda receives the scaffold's inner padding, which is passed to
        // TranslateContent so the content starts below the top bar.
        Scaffold(
            modifier = Modifier.Companion
                .fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = PreviewComposables.myTranslateTitle,
                    navigationIcon = {
                        BackButton(
                            onClick = { onBack() }
                        )
                    },
                    colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.colorRipple,
                    )
                )
            },
            containerColor = AppColors.colorRipple,
            contentColor = AppColors.colorShadow,
            content = {
                TranslateContent(
                    modifier = Modifier.padding(it),
                    navController =  navController
                )
            },

            )
    }

}
