package com.example.lannenix.ui.screen.sound.soundpicker

import android.os.BaseBundle
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.AnalyticsTracker
import components.ScaffoldHost
import app.navigation3.NavigationActions
import params.EventParams
import app.preferences.AppPreferences
import app.theme.AppColors
import tracking.ScreenTracker

/**
 * Screen entry. A null soundUrl opens the picker without fetching any sounds.
 */
@Composable
fun FunnySoundPickerScreen(
    navController: NavigationActions,
    soundUrl: String? = null
) {
    val owner = LocalViewModelStoreOwner.current
    // viewModel() needs a store owner to scope the instance, so a missing owner fails here at
    // once.
    if (owner == null) {
        throw IllegalStateException(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
    }
    // Scoped to that owner, so recomposition reuses the same instance and its state.
    val viewModel: FunnySoundPickerViewModel = viewModel(
        viewModelStoreOwner = owner,

    )
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current

    // Keyed on a constant, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        ScreenTracker.logView("scFunnySound_VIEW")

        if (soundUrl != null) {
            viewModel.fetchFunnySounds(soundUrl)
        }
    }


    LaunchedEffect(true) {
        // Log the event to analytics and echo it to the tracker log
        val bundle: Bundle = androidx.media3.common.h0_2.b(AnalyticsTracker.Companion)
        val params: Bundle = EventParams().bundle
        val iterator = androidx.media3.common.util.a_2.f(params, "keySet()")
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
        }
        val eventParams: BaseBundle =
            android.support.v4.media.session.d_2.b(bundle, "scFunnySound_DIALOG_Rating").a
        val builder = a6.c_2.f("scFunnySound_DIALOG_Rating", ' ')
        // Only a non-empty parameter bundle is serialized; an empty one appends nothing after the
        // event name.
        val json = if (eventParams.size() > 0) {
            AnalyticsTracker.gson.toJson(eventParams)
        } else {
            ""
        }
        val message = builder.append(json).toString()
        val tree = nl.a_2.a
        tree.l("HakiTracker")
        b0.o1_2.g(tree, message, arrayOf<Any>(), message)

        // Increments only when the stored count is exactly 1, so it moves from 1 to 2 once and
        // stays put here afterwards. Any other value, null included, is left unchanged.
        if (AppPreferences.countTimeUsePlayer == 1) {
            AppPreferences.countTimeUsePlayer = AppPreferences.countTimeUsePlayer?.plus(1)
        }
    }

    // System back logs scFunnySound_BACK, the same event the top bar back button logs, so both
    // paths report alike.
    BackHandler {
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
            AnalyticsTracker.gson.toJson(eventParams)
        } else {
            ""
        }
        val message = builder.append(json).toString()
        val tree = nl.a_2.a
        tree.l("HakiTracker")
        b0.o1_2.g(tree, message, arrayOf<Any>(), message)
        // Navigation comes last so the event is logged before the screen is left.
        navController.popBackStack()
    }

    ScaffoldHost {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                FunnySoundPickerTopBar(navController, context)
            },
            containerColor = AppColors.screenBackground,
            contentColor = AppColors.screenContent,
        ) {
            FunnySoundPickerPage(context, state, navController)
        }
    }
}
