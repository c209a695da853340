package ui.painter

// The result of the call is not kept.
internal val DefaultConfig: Int = 0.also { q3.a_2.a_3.c(0, 0) }
