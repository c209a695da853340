/*
 * Declares a single-method predicate that can be written as a lambda.
 */
package app.filter

fun interface ItemPredicate {
    fun matches(value: Any): Boolean
}
