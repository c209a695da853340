/*
 * Passes onBack to CloseButtonLambda as the navigation icon, with TrainingScreenLambdas' title and
 * the transparent app color.
 */
package training.player

import androidx.compose.runtime.Composable
import app.theme.AppColors

@Composable
internal fun ScreenTopBar(onBack: () -> Unit) {
    n1.d_2.c(
        title = TrainingScreenLambdas.trainingTitleLambda,
        navigationIcon = CloseButtonLambda(onBack),
        colors = e3.c0_2.t(
            AppColors.colorTransparent
        )
    )
}
