package com.example.lannenix.ui.screen.sound.soundpicker

import tracking.BundleBuilder
import android.content.Context
import android.os.BaseBundle
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import b0.o1_2
import app.navigation.destinations.SettingScreen
import app.navigation3.NavigationActions
import app.slider.ChatSettingsButtons
import timber.log.Timber
import haki.tracker.AdsSdk

class TopAppBarContent(
    private val navigator: NavigationActions,
    private val context: Context) {

    @Composable
    operator fun invoke(scope: RowScope) {
        scope.apply {
            ChatSettingsButtons {
                val bundle = androidx.media3.common.h0_2.b(AdsSdk)
                val params = BundleBuilder().bundle
                for (key in params.keySet()) {
                    androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
                }
                val eventParams: BaseBundle =
                    android.support.v4.media.session.d_2.b(bundle, "scSelectSound_CLICK_Setting").a
                // With no parameters, the message is the event name followed by a trailing space.
                val builder = StringBuilder("scSelectSound_CLICK_Setting").append(' ')
                val json = if (eventParams.size() > 0) AdsSdk.gson.toJson(eventParams) else ""
                val message = builder.append(json).toString()
                // A Timber tag applies only to the next log call on this thread, so it must come
                // right before the log call.
                Timber.tag("HakiTracker")
                o1_2.g(Timber.Forest, message, arrayOf<Any>(), message)

                // Navigation runs only after logging, so an exception while logging stops the
                // navigation.
                navigator.navigate(
                    context,
                    screen = SettingScreen
                )
            }
        }
    }
}
