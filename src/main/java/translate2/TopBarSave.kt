/*
 * Draws the top bar's Save text button; a click starts the SaveClickAction flow of saving, showing
 * an interstitial ad and moving to the completed screen.
 */
package translate2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation3.NavigationActions
import app.theme.AppColors
import app.slider.AppButton
import ui.button.ThemeDefaults as AppButtonDefaults
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun TopBarSave(
    context: Context,
    model: TranslateViewModel,
    navController: NavigationActions
) {
    // The label is read from resources through the passed context rather than through
    // stringResource.
    val saveText = context.getString(R.string.save)

    // Both elevations are set to zero so the button stays flat even when pressed, and the padding
    // puts 16dp left and right and 8dp above and below the label.
    AppButton(
        onClick = SaveClickAction(context, model, navController),
        text = saveText,
        textStyle = TextStyle(fontSize = 16.sp),
        colors = AppButtonDefaults.colors().copy(
            containerColor = AppColors.colorButton,
            contentColor = AppColors.colorOnSurface
        ),
        elevation = AppButtonDefaults.elevation().copy(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
    )
}
