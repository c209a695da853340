/*
 * Draws a flat back button: a 24 dp auto-mirrored arrow in the app icon color inside AppButton,
 * with zero elevation, 4 dp outer padding and no content padding.
 */
package app.slider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.button.ThemeDefaults as AppButtonDefaults
import app.theme.AppColors

/**
 * The caller's modifier goes to the icon, not the button, so size or alignment passed in affects
 * only the arrow.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    AppButton(
        onClick = onClick,
        colors = AppButtonDefaults.colors().copy(contentColor = AppColors.colorIcon),
        elevation = AppButtonDefaults.elevation().copy(0.dp, 0.dp),
        padding = PaddingValues(4.dp),
        contentPadding = PaddingValues(0.dp),
        content = {
            // The auto-mirrored arrow points the other way in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "BACK",
                modifier = modifier.size(24.dp),
            )
        }
    )
}
