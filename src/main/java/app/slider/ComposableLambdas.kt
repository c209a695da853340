package app.slider

/**
 * Holds the composable lambdas that draw the accent-tinted icon.
 */
object ComposableLambdas {
    val lambdaOne: x1.a_2 = x1.a_2(-448965651, ComposableLambdaOne, false)

    /**
     * Both lambdas draw the same accent icon; only their keys differ.
     */
    val lambdaTwo: x1.a_2 = x1.a_2(504210852, ComposableLambdaTwo, false)
}
