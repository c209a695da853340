/*
 * Suspend lambda that passes the stored page to pagerState.h; the scope argument is never used.
 */
package app.soundpicker.ui

import b1.i0_2
import fk.e0_2

public class ScrollToTabSuspend(
    public val pagerState: i0_2,
    public val page: Int
) : suspend (e0_2) -> Unit {
    override suspend fun invoke(scope: e0_2) {
        pagerState.h(page)
    }
}
