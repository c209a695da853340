/*
 * An a0_2 subclass built with null that also implements c_2; it equals only other IdentityKey
 * instances that the superclass check accepts.
 */
package app.identity

import t5.a0_2
import t5.c_2

internal class IdentityKey protected constructor() : a0_2(null), c_2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is IdentityKey) return false
        return super.equals(other)
    }

    override fun hashCode(): Int = super.hashCode() * 31 + 0
}
