/*
 * When a() runs, passes every entry currently in entries to navigator.b().b.
 */
package navigation

import p1.i0_2
import p1.j3_2
import t5.h_2

class EntriesDisposer(
    val entries: j3_2<List<h_2>>,
    val navigator: ComposeNavigator
) : i0_2 {
    override fun a() {
        entries.value.forEach { entry ->
            navigator.b().b(entry)
        }
    }
}
