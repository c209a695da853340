/*
 * Maps type-argument serializers to a serializer; the internal default throws NullPointerException
 * on every call.
 */
package serialization

import codec.Serializer

typealias TypeArgumentsFactory = Function1<List<Serializer<*>>, Serializer<*>>

internal val typeArgumentsFactory: TypeArgumentsFactory = { throw NullPointerException() }
