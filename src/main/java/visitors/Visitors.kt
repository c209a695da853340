package visitors

import ads.impression.CompositeInlineVisitor
import ads.impression.DefaultCompositeInlineVisitor
import ads.impression.InlineViewVisitor
import ads.impression.NoOpCompositeLambda

/**
 * Joins the visitors into one, then lets [onCompose] set its refresh and error callbacks.
 */
fun add(
    vararg visitors: InlineViewVisitor?,
    onCompose: CompositeInlineVisitor.() -> Unit = NoOpCompositeLambda.NO_OP,
): DefaultCompositeInlineVisitor = DefaultCompositeInlineVisitor(visitors).apply(onCompose)
