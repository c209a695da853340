/*
 * Finishes the save flow by navigating to the completed-translation route, with the saved file
 * path encoded into it, once the ad lifecycle reports back.
 */
package translate2

import ads.core.AdLifecycleEvent as LocalAudioResult
import android.content.Context
import app.navigation3.NavigationActions
import app.util.encoding.UrlCodec
import routing.directionOf
import routing.navigateTo

class SaveTranslateAction(
    private val navController: NavigationActions,
    private val context: Context,
    private val pathFile: String
) : (LocalAudioResult) -> Unit {
    override fun invoke(result: LocalAudioResult) {
        // The placeholder and the empty path get special encodings in the route
        val encoded = if (pathFile == "{pathFile}") "%02def%03" + UrlCodec.encodeUri(
            pathFile
        ) else if (pathFile.isEmpty()) "%02%03" else UrlCodec.encodeUri(pathFile)
        // For example, an empty pathFile gives the route complete_translate_/%02%03, which is
        // opened with this context.
        navController.navigateTo(route = directionOf("complete_translate_/$encoded"), context = context)
    }
}
