/*
 * Concrete CompositeInlineVisitor that spreads an existing array into the vararg.
 */
package ads.impression

class DefaultCompositeInlineVisitor(visitors: Array<out InlineViewVisitor?>) :
    CompositeInlineVisitor(*visitors)
