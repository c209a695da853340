/*
 * Adapts a no-argument callback to an ad-result listener that runs it for every result, whatever
 * its type.
 */
package app.soundpicker.ui

import gi.AdResult

public class VoidClickLambda(
    public val onClick: Function0<Unit>
) : Function1<AdResult, Unit> {
    override fun invoke(result: AdResult) {
        onClick()
    }

}
