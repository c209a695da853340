/*
 * Shows the permission settings screen. Two remembered booleans hold the record and camera grant
 * state. A resume effect reloads them from the system. Both go to SettingContent with the context,
 * so a toggle there and the resume check write the same state. Back, by gesture or the top bar
 * button, pops the back stack.
 */
package app.settings

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavHostController
import app.slider.BackButton
import app.theme.AppColors
import config.Options

/**
 * The record and camera permission switches. Each shows whether its permission is granted,
 * read again whenever the screen resumes, so an answer to the system prompt shows at once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionScreen(navHostController: NavHostController) {
    val context = LocalContext.current
    // Both start false until the first resume sets them. remember keeps them across
    // recompositions, but they are lost when the screen leaves the composition.
    val recordState = remember { mutableStateOf(false) }
    val cameraState = remember { mutableStateOf(false) }
    // Keyed on Unit, the effect is not restarted by recomposition. Its block runs on every
    // ON_RESUME, and returning from the system permission dialog is one of those.
    LifecycleResumeEffect(Unit) {
        recordState.value = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        cameraState.value = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        // Nothing needs undoing on pause, but the block must end with an onPauseOrDispose result.
        onPauseOrDispose {}
    }
    // System back does the same as the top bar button.
    BackHandler { navHostController.popBackStack() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = PermissionComposables.permissionMessage,
                navigationIcon = { BackButton(onClick = { navHostController.popBackStack() }) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorRipple)
            )
        },
        containerColor = AppColors.colorRipple,
        contentColor = AppColors.colorShadow,
    ) {
        // SettingContent returns a content function, which is called with the Scaffold's inner
        // padding. A new Options() is made on each recomposition of this lambda.
        SettingContent(Options(), context, recordState, cameraState)(it)
    }
}
