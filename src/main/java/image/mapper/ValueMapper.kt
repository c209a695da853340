package image.mapper

import coil.request.Options
import app.value.ValueHolder

/**
 * A [Mapper] that unwraps [ValueHolder] instances.
 */
internal class ValueMapper : Mapper<Any, Any> {
    /**
     * Input that is not a ValueHolder throws ClassCastException; the wrapped value is returned
     * unchanged.
     */
    override fun map(data: Any, options: Options) = (data as ValueHolder).value
}
