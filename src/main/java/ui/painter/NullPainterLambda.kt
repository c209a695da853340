package ui.painter

/**
 * A no-argument function object that always returns null.
 */
internal object NullPainterLambda : Function0<Any?> {
    override fun invoke(): Any? = null
}
