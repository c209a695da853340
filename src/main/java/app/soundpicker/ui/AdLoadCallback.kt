/*
 * Ad listener that does nothing on any event except onLoaded, where it calls onReady when the
 * loaded ad is non-null; a null ad does nothing.
 */
package app.soundpicker.ui

import gi.ShowResult
import ii.AdCallback

public class AdLoadCallback(
    public val onReady: Function0<Unit>
) : AdCallback {
	override fun onLoadFailed(error: Any) {
	}

	override fun onShown() {
	}

	override fun onShowFailed(error: Any) {
	}

	override fun onClicked() {
	}

	override fun onLoaded(ad: Any?) {
		if (ad != null) {
			onReady()
		}
	}

	override fun onResult(result: ShowResult) {
	}

	override fun onClosed() {
	}

	override fun onImpression() {
	}
}
