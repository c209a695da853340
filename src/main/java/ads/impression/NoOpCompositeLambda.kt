/*
 * Holds an empty lambda with a CompositeInlineVisitor receiver that changes nothing.
 */
package ads.impression

object NoOpCompositeLambda {
    val NO_OP: CompositeInlineVisitor.() -> Unit = {}
}
