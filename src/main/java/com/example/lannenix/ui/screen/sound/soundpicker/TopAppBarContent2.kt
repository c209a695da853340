package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import android.os.BaseBundle
import android.os.Bundle
import analytics.AnalyticsTracker
import app.slider.BackButton
import components.TopBarSettingButton
import app.navigation.destinations.SettingScreen
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import params.EventParams

@Composable
fun RowScope.TopAppBarContent2(
    navController: NavigationActions,
    context: Context
) {


    // Logs scFunnySound_CLICK_Setting before opening settings, so the click is recorded before the
    // screen changes.
    TopBarSettingButton(
        onClick = {
            // Log the event to analytics and echo it to the tracker log
            val bundle: Bundle = androidx.media3.common.h0_2.b(AnalyticsTracker.Companion)
            val params: Bundle = EventParams().bundle
            val iterator = androidx.media3.common.util.a_2.f(params, "keySet()")
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
            }
            val eventParams: BaseBundle =
                android.support.v4.media.session.d_2.b(bundle, "scFunnySound_CLICK_Setting").a
            val builder = a6.c_2.f("scFunnySound_CLICK_Setting", ' ')
            val json = if (eventParams.size() > 0) {
                // Serialized only when the bundle has entries. An empty bundle appends nothing.
                AnalyticsTracker.gson.toJson(eventParams)
            } else {
                ""
            }
            val message = builder.append(json).toString()
            val tree = nl.a_2.a
            tree.l("HakiTracker")
            b0.o1_2.g(tree, message, arrayOf<Any>(), message)
            // Navigate to the settings screen
            navController.navigateWithTryCatch(context, SettingScreen)
        }
    )
}

/**
 * Uses the same event name as the screen's BackHandler, so a top bar back and a system back are
 * logged identically.
 */
@Composable
fun TopAppBarNavigationIcon(
    navController: NavigationActions
) {
    BackButton(
        onClick = {
            // Log the event to analytics and echo it to the tracker log
            val bundle: Bundle = androidx.media3.common.h0_2.b(AnalyticsTracker.Companion)
            val params: Bundle = EventParams().bundle
            val iterator = androidx.media3.common.util.a_2.f(params, "keySet()")
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
            }
            val eventParams: BaseBundle =
                android.support.v4.media.session.d_2.b(bundle, "scFunnySound_BACK").a
            val builder = a6.c_2.f("scFunnySound_BACK", ' ')
            val json = if (eventParams.size() > 0) {
                // Serialized only when the bundle has entries. An empty bundle appends nothing.
                AnalyticsTracker.gson.toJson(eventParams)
            } else {
                ""
            }
            val message = builder.append(json).toString()
            val tree = nl.a_2.a
            tree.l("HakiTracker")
            b0.o1_2.g(tree, message, arrayOf<Any>(), message)
            navController.popBackStack()
        }
    )
}
