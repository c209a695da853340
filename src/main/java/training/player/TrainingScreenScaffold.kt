package training.player

import android.content.Context
import androidx.compose.runtime.Composable
import app.navigation3.NavigationActions
import app.slider.BackButton

/** Back button that runs the interstitial back action. */
@Composable
fun TrainingScreenScaffold(context: Context, controller: NavigationActions){
    // Tapping back goes through BackInterstitialAction with this context and controller.
    BackButton(onClick = BackInterstitialAction(context, controller))
}
