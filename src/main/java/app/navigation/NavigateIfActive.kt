package app.navigation

import android.content.Context
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import navigation2.Direction

/**
 * Navigates only while the calling screen is resumed, so a late callback cannot push the route.
 */
fun NavigationActions.navigateIfActive(context: Context, route: Direction) =
    navigateWithTryCatch(context, route, onlyIfResumed = true)
