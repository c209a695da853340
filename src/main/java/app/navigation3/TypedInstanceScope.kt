/*
 * Delegates every DestinationEntry member to the wrapped entry and adds a registry of instances
 * looked up by class.
 */
package app.navigation3

import app.navigation4.DestinationEntry
import kotlin.reflect.KClass

class TypedInstanceScope<T>(val destinationScope: DestinationEntry<T>) : DestinationScope<T> , DestinationEntry<T> by destinationScope {

    val instances = mutableMapOf<Class<*>, Any>()

    /**
     * Looks up the exact class key first. Otherwise it takes the first stored value, in insertion
     * order, that is of the requested class or a subtype, and caches it under that key. If nothing
     * matches, it throws a RuntimeException.
     */
    fun resolve(kClass: KClass<*>): Any {
        val instance = instances[kClass.java] ?: instances.values
            .firstOrNull { kClass.java.isAssignableFrom(it.javaClass) }
            ?.also { instances[kClass.java] = it }
        if (instance != null) {
            return instance
        } else {
            throw RuntimeException("${kClass.java.simpleName} was requested, but it is not present")
        }
    }
}
