/*
 * Holds two composable lambdas with empty bodies; listLambda ignores its list.
 */
package app.fakecall.tabs

import androidx.compose.runtime.Composable

private object ComposableLambdas {
    val skippableLambda: @Composable () -> Unit = { }
    val listLambda: @Composable (List<Any?>) -> Unit = {
    }
}
