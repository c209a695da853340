package com.example.lannenix.ui.screen.translate.translate.abtesting.v2

import app.navigation.destinations.HomeDestination
import app.navigation3.EmptyOptionsBuilder
import app.navigation3.navigate
import androidx.navigation.NavOptionsBuilder

/**
 * Builder passed to navigateWithTryCatch when going home. It calls navigate for HomeDestination
 * with empty options.
 */
internal object NavigationOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.navigate(HomeDestination, EmptyOptionsBuilder.EMPTY)
    }
}
