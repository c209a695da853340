package app.slider

import androidx.compose.runtime.Composable

// Empty content lambda for the backdrop surface.
object SingleLambdaHolder {
    /**
     * One shared instance, so drawBackdrop passes the same lambda on every recomposition.
     */
    val lambdaSingle: @Composable () -> Unit = {}
}
