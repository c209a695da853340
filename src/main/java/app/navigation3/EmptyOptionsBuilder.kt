package app.navigation3

import t5.q0_2

/**
 * No-op options builder; EMPTY is one shared instance for callers that want default options.
 */
class EmptyOptionsBuilder : (q0_2) -> Unit {
    override fun invoke(p1: q0_2) {}

    companion object{
        @JvmField
        val EMPTY = EmptyOptionsBuilder()
    }
}
