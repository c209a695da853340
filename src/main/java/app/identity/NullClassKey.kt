/*
 * An a0_2 subclass built with null; it equals only NullClassKey instances that the superclass
 * accepts, and its toString appends class=null.
 */
package app.identity

import t5.a0_2

internal class NullClassKey protected constructor() : a0_2(null) {
    override fun equals(other: Any?) = run {
        this === other || (other != null && other is NullClassKey && super.equals(other) && null == null)
    }

    override fun hashCode() = super.hashCode() * 31 + 0

    override fun toString() = (super.toString()) + " class=null"
}
