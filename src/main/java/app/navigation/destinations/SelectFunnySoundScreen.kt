/*
 * Destination for the funny-sound picker. It takes an optional category id as a query parameter
 * rather than a path segment, so the bare route name also matches and yields no category.
 * parseArguments reads the id back, and composeContent hands it to the picker screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation3.DestinationScope
import app.navigation4.DestinationEntry
import bundle.StringBundleType

object SelectFunnySoundScreen : AppDestination<SelectFunnySoundScreen.NavArgs> {
    override val routeName: String
        get() = "select_funny_sound_"
    // Route pattern with the optional category id as query parameter
    override val route: String = "$routeName?categoryId={categoryId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(name = "categoryId") {
            type = StringBundleType
            // Both nullable and a null default are needed for the query parameter to be optional,
            // so navigating without ?categoryId= is valid.
            nullable = true
            defaultValue = null
        })

    data class NavArgs(val categoryId: String? = null)

    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            categoryId = bundle?.let { NavType.StringType[it, "categoryId"] }
        )
    }

    @Composable
    override fun composeContent(entry: DestinationEntry<NavArgs>, content: @Composable (DestinationScope<NavArgs>) -> Unit) {
        val args = entry.args as NavArgs
        com.example.lannenix.ui.screen.sound.soundpicker.FunnySoundPickerScreen(entry.route,
            args.categoryId
        )
    }
}
