/*
 * Implements Converter by passing convert calls to the transform lambda, while mapValue applies
 * the separate mapper lambda.
 */
package app.filter

class PairedLambda(
    val transform: (ItemPredicate, Any) -> Any,
    val mapper: (Any) -> Any
) : Converter<Any, Any> {
    override fun convert(predicate: ItemPredicate, value: Any): Any = transform(predicate, value)

    fun mapValue(value: Any) = mapper(value)
}
