/*
 * Renders a navigation entry's content through its destination, or skips the group when nothing
 * changed and the composer allows skipping.
 */
package navigation

import p1.j_2
import s0.l_2
import t5.h_2

class DestinationContent(
    val entry: h_2,
    val content: l_2
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            // Throws ClassCastException when the entry's d is not a ComposeNavigator.Destination.
            val destination = entry.d as ComposeNavigator.Destination
            destination.l.e(content, entry, composer, 72)
        }
    }
}
