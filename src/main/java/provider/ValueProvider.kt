/*
 * Declares a Destination that can also return an underlying Destination through unwrap.
 */
package provider

import navigation2.Destination

interface ValueProvider<T> : Destination<T> {
    fun unwrap(): Destination<T>
}
