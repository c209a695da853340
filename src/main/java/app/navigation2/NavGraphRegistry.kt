/*
 * Builds the app's navigation graph from a fixed list of destination objects, relying on
 * NavGraph's defaults for everything but the destination list. The result is read through
 * destinationGraph, whose destinationsByRoute map is filled from this list when the graph is
 * created.
 */
package app.navigation2

import app.navigation.destinations.ChatDestination
import app.navigation.destinations.ClickerIntroduceDestination
import app.navigation.destinations.CompleteTranslateDestination
import app.navigation.destinations.EndCallDestination
import app.navigation.destinations.FakeCallDestination
import app.navigation.destinations.FeedBackDestination
import app.navigation.destinations.GameDestination
import app.navigation.destinations.HomeDestination
import app.navigation.destinations.HumanToPetResultDestination
import app.navigation.destinations.IncomingPetCallDestination
import app.navigation.destinations.LanguageDestination
import app.navigation.destinations.MyTranslateDestination
import app.navigation.destinations.OldTranslateDestination
import app.navigation.destinations.OnBoardingDestination
import app.navigation.destinations.PermissionScreen
import app.navigation.destinations.PlaySoundScreen
import app.navigation.destinations.RecordScreen
import app.navigation.destinations.SelectFunnySoundScreen
import app.navigation.destinations.SelectSoundScreen
import app.navigation.destinations.SettingScreen
import app.navigation.destinations.ThanksScreen
import app.navigation.destinations.TrainingCompleteScreen
import app.navigation.destinations.TrainingDetailScreen
import app.navigation.destinations.TrainingPlayerRoute
import app.navigation.destinations.TrainingProgramsRoute
import app.navigation.destinations.TrainingScreenRoute
import app.navigation.destinations.TranslateDestination
import app.navigation.destinations.TranslateResultDestination
import app.navigation.destinations.VideoCallDestination
import app.navigation.destinations.VideoTrainingDestination
import app.navigation.destinations.WhistleIntroDestination

/**
 * As a Kotlin object, its graph is created once, on first access to NavGraphRegistry, and the same
 * instance is shared by all callers.
 */
object NavGraphRegistry {

    /**
     * Only destinations is passed, so the graph takes route "root", starts at HomeDestination
     * (also listed here) and has no nested graphs. A destination left out of this list cannot be
     * found through destinationsByRoute. If two entries report the same route, the later one in
     * the list replaces the earlier in that map.
     */
    val destinationGraph = NavGraph(
        destinations = listOf(
            ChatDestination,
            EndCallDestination,
            IncomingPetCallDestination,
            VideoCallDestination,
            FakeCallDestination,
            ClickerIntroduceDestination,
            VideoTrainingDestination,
            WhistleIntroDestination,
            GameDestination,
            HomeDestination,
            OnBoardingDestination,
            FeedBackDestination,
            LanguageDestination,
            PermissionScreen,
            SettingScreen,
            SelectFunnySoundScreen,
            SelectSoundScreen,
            PlaySoundScreen,
            ThanksScreen,
            TrainingCompleteScreen,
            TrainingDetailScreen,
            TrainingPlayerRoute,
            TrainingProgramsRoute,
            TrainingScreenRoute,
            CompleteTranslateDestination,
            MyTranslateDestination,
            RecordScreen,
            TranslateDestination,
            HumanToPetResultDestination,
            TranslateResultDestination,
            OldTranslateDestination,
        )
    )
}
