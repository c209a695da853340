/*
 * Contract for an inline ad source. load takes a visitor and listener, inflate builds a View from
 * an AdLoadResult.AdLoaded, and getView returns a View directly.
 */
package ads.impression

import android.app.Activity
import android.view.View
import ads.core.AdInstance
import ads.core.AdLoadResult

interface InlineAdProvider : AdInstance {
    fun load(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    )

    fun inflate(
        context: Activity,
        loadedAd: AdLoadResult.AdLoaded,
        listener: InlineAdListener?
    ): View

    fun getView(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    ): View
}
