/*
 * Lays out the whole translate screen in a Scaffold, where TranslateContent supplies the top app
 * bar and nativeAdLambda fills the body, using the theme's background and secondary text colors.
 */
package translate2

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.NavigationActions
import app.theme.AppColors
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel

@Composable
fun TranslateBody(
    navController: NavigationActions,
    context: Context,
    model: TranslateViewModel
) {
    // The Scaffold passes its inner padding to nativeAdLambda, which applies it so the body clears
    // the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TranslateContent(navController, context, model) },
        containerColor = AppColors.colorBackground,
        contentColor = AppColors.colorTextSecondary,
        content = nativeAdLambda
    )
}
