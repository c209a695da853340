/*
 * Adapts a no-argument callback to an ad-result listener that runs it only when the result is
 * AdResult.Success.
 */
package app.soundpicker.ui

import gi.AdResult

public class ResultSuccessLambda(
    public val onSuccess: Function0<Unit>
) : Function1<AdResult, Unit> {
    override fun invoke(result: AdResult) {
        if (result is AdResult.Success) {
            onSuccess()
        }
    }

}
