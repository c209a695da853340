/*
 * Factories that build a serializer from the serializers of its type arguments, where a null
 * result is allowed. Neither nested variant yields one: NullSerializerFactory returns null and
 * ThrowingSerializerFactory throws NullPointerException.
 */
package serialization

import codec.Serializer

abstract class SerializerFactory {
    abstract fun createSerializer(typeArgumentsSerializers: MutableList<out Serializer<*>>): Serializer<*>?

    class NullSerializerFactory: SerializerFactory() {
        // Ignores the type-argument list, including an empty one.
        override fun createSerializer(typeArgumentsSerializers: MutableList<out Serializer<*>>): Serializer<*>? {
            return null
        }

        // Every instance of this factory compares equal.
        override fun equals(other: Any?): Boolean {
            return other is NullSerializerFactory
        }

        // Always fails with a NullPointerException.
        override fun hashCode(): Int {
            throw NullPointerException()
        }
    }

    class ThrowingSerializerFactory: SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: MutableList<out Serializer<*>>): Serializer<*>? {
            throw NullPointerException()
        }
    }
}
