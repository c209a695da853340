/*
 * Draws a flat back button with only an icon: a button in the primary colour with zero elevation,
 * holding a 24 dp arrow tinted with the card colour. The click handler is built from the
 * navigation actions and remembered. The context is passed to the icon's rtlAware modifier.
 */
package app.ui.game

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.slider.HakiButton
import ui.button.ThemeDefaults as HakiButtonDefaults
import p2.rtlAware
import app.navigation3.NavigationActions

@Composable
fun WhistleIntroContent(navController: NavigationActions, context: Context) {
    // Keyed on navController, so the same handler is reused across recompositions and rebuilt only
    // when a different controller is passed.
    val onBack = remember(navController) { NavigateBackAction(navController) }
    HakiButton(
        onClick = onBack,
        buttonColors = HakiButtonDefaults.colors().copy(color = AppColors.colorPrimary),
        elevation = HakiButtonDefaults.elevation().copy(0.dp, 0.dp),
        paddingValues = PaddingValues(4.dp),
        contentPadding = PaddingValues(0.dp),
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "BACK",
                modifier = Modifier.size(24.dp).rtlAware(context),
                tint = AppColors.colorCard
            )
        }
    )
}
