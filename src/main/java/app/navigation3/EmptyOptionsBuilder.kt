/*
 * A navigation options builder that changes nothing; EMPTY is one shared instance, exposed to Java
 * as a static field.
 */
package app.navigation3

import androidx.navigation.NavOptionsBuilder

class EmptyOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {}

    companion object{
        @JvmField
        val EMPTY = EmptyOptionsBuilder()
    }
}
