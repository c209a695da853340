/*
 * Holds one shared SerializerModule, created on the object's first access.
 */
package serialization

object SerializerRegistry {
    val DEFAULT = SerializerModule()
}
