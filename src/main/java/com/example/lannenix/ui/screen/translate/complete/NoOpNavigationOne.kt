/*
 * Navigation options block that leaves the NavOptionsBuilder unchanged and adds nothing.
 */
package com.example.lannenix.ui.screen.translate.complete

import androidx.navigation.NavOptionsBuilder

object NoOpNavigationOne: (NavOptionsBuilder) -> Unit{
    override fun invoke(builder: NavOptionsBuilder) {
    }
}
