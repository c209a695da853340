package app.slider

// Empty content lambda for the backdrop surface.
object SingleLambdaHolder {
    /**
     * One shared instance, so drawBackdrop passes the same lambda on every recomposition.
     */
    val lambdaSingle: x1.a_2 = x1.a_2(1325322994, SingleComposableLambda, false)
}
