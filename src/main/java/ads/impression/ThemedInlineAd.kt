/*
 * Applies a remotely sourced theme before the view is built. When the placement's theme data
 * source is REMOTE, it finds the NativeTemplate behind the listener and passes it to the theme
 * DTO's apply. It then hands the unchanged listener to the wrapped InlineRefresher's getView.
 */
package ads.impression

import android.app.Activity
import android.view.View
import dev.norletor.haki.ads.inline.NativeTemplate
import dev.norletor.haki.controller.dto.InlineThemeDTO
import dev.norletor.haki.controller.placement.FlexibleData
import dev.norletor.haki.controller.placement.Placement

/**
 * Dynamic-theme feature
 */
class ThemedInlineAd(
    placement: Placement,
    delegate: InlineRefresher
) :
    InlineAdDelegate(placement = placement, delegate = delegate) {

    override fun getView(
        context: Activity,
        visitor: InlineViewVisitor?,
        listener: InlineAdListener?
    ): View {
        if (placement.theme.dataSource == FlexibleData.DataSource.REMOTE) {
            toNativeTemplate(listener)?.let {
                placement.theme.data<InlineThemeDTO>()?.apply(it)
            }
        }
        return delegate.getView(
            context,
            visitor,
            listener
        )
    }

    companion object {
        fun toNativeTemplate(
            listener: InlineAdListener?,
        ): NativeTemplate? {
            // Checks NativeTemplate before unwrapping delegate links. For example,
            // InlineAdCallbackWrapper(template) yields template, while a null listener or any
            // other type yields null.
            if (listener is NativeTemplate) {
                return listener
            } else if (listener is InlineAdCallbackDelegate) {
                return toNativeTemplate(listener.delegate)
            }
            return null
        }
    }
}
