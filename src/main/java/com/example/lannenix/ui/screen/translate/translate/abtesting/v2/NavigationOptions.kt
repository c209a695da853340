/*
 * Shared navigation options that call popUpTo on the home route with an empty block, so popUpTo's
 * default keeps the home entry itself.
 */
package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import app.navigation.destinations.HomeDestination
import androidx.navigation.NavOptionsBuilder

internal object NavigationOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(HomeDestination.route) {}
    }
}
