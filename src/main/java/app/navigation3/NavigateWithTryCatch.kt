/*
 * Wraps NavigationActions.navigate, passing the route string, the resume flag and the options
 * builder straight through, and catches only IllegalArgumentException and IllegalStateException.
 */
package app.navigation3

import android.content.Context
import android.util.Log
import androidx.navigation.NavOptionsBuilder
import navigation2.Direction

/**
 * Navigates to [route]. A route the graph does not hold, or a controller that cannot navigate now,
 * is logged instead of crashing the screen that asked. With [onlyIfResumed], a request from a
 * screen that is not resumed is dropped.
 */
fun NavigationActions.navigateWithTryCatch(
    context: Context,
    route: Direction,
    onlyIfResumed: Boolean = false,
    builder: NavOptionsBuilder.() -> Unit = EmptyOptionsBuilder.EMPTY,
) {
    try {
        navigate(route.route, onlyIfResumed, builder)
    } catch (e: IllegalArgumentException) {
        // The log names the calling context's class and the route, so the screen whose navigation
        // failed can be found.
        Log.e("Navigation", "${context.javaClass.simpleName} cannot open ${route.route}", e)
    } catch (e: IllegalStateException) {
        Log.e("Navigation", "${context.javaClass.simpleName} cannot open ${route.route}", e)
    }
}
