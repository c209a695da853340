/*
 * Base for decorators around another InlineAdProvider. Kotlin class delegation forwards inherited
 * members to delegate, and load and inflate are forwarded explicitly and made final. That leaves
 * getView as the only behaviour a subclass defines, so decorators chain by passing one provider
 * into the next.
 */
package ads.impression

import android.app.Activity
import android.view.View
import ads.core.AdLoadResult
import dev.norletor.haki.controller.placement.Placement

abstract class InlineAdDelegate(
    val placement: Placement,
    val delegate: InlineAdProvider,
) : InlineAdProvider by delegate {
    abstract override fun getView(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    ): View

    final override fun inflate(
        context: Activity,
        loadedAd: AdLoadResult.AdLoaded,
        listener: InlineAdListener?
    ) = delegate.inflate(
        context,
        loadedAd,
        listener
    )

    final override fun load(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    ) = delegate.load(
        context,
        visitor,
        listener
    )
}
