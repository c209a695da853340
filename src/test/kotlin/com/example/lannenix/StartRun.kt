/*
 * Screenshots a walk through the app's first and next start. launch() resolves the package's
 * launcher intent. start() builds that activity, runs it to resumed and draws it to a PNG.
 * follow() takes the first app activity the previous one started, tears the previous one down and
 * starts the new one. The screen is fixed at 360x800 dp xhdpi, and native graphics mode is used so
 * that drawing the decor view produces real pixels.
 */
package com.example.lannenix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import dev.norletor.haki.ads.fullscreen.FullscreenStrategy
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test; `mvn test` leaves it out): starts the program as Android
 * would, follows each activity that the launcher starts (a first run, then the next run), taps
 * through Language and Onboarding as a user, and saves a screenshot of each screen reached in
 * build/app/target/start-run/. It asserts nothing.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new instance for each test method, so the folder is emptied and recreated
     * each time. It is resolved against the working directory.
     */
    private val folder = File("target/start-run").absoluteFile.apply { deleteRecursively(); mkdirs() }
    /**
     * Running count used as the file-name prefix, so files sort in the order the screens were
     * reached.
     */
    private var shots = 0

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // ++shots runs before formatting, so the first shot is 01-first-run-splash.png and the
        // fourth is 04-first-run-onboarding-last-page.png.
        val file = File(folder, "%02d-%s.png".format(++shots, name))
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, name: String): ActivityController<Activity> {
        // The activity class is loaded by name from the intent's component, so any app activity
        // can be started this way. The cast is unchecked.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // setup() runs create, start, postCreate, resume and visible, so the view is laid out
        // before the screenshot.
        activity.setup()
        compose.waitForIdle()
        screenshot(activity.get(), name)
        return activity
    }

    /** Starts the launcher activity, as the device's home screen does on a new process. */
    private fun launch(name: String): ActivityController<Activity> {
        // Zeroed on every launch so it behaves like a new process in which no full-screen ad has
        // been shown yet.
        FullscreenStrategy.lastShownTime = 0
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, name)
    }

    /** Closes [from] once it has finished and starts the app's activity it started. */
    private fun follow(from: ActivityController<Activity>, name: String): ActivityController<Activity> {
        compose.waitForIdle()
        // nextStartedActivity pops one intent per call. The sequence ends at the first null, so
        // first() throws NoSuchElementException if the activity started no intent with a
        // component.
        val next = generateSequence { shadowOf(from.get()).nextStartedActivity }.first { it.component != null }
        // The previous activity is torn down before the next starts, as happens when it finishes.
        from.pause().stop().destroy()
        return start(next, name)
    }

    @Test
    fun run() {
        println("Screenshots go to $folder")
        val language = follow(launch("first-run-splash"), "first-run-language")
        // Check confirms the preselected language.
        compose.onNodeWithContentDescription("Check").performClick()
        val onboarding = follow(language, "first-run-onboarding")
        // Three Next taps move from the first onboarding page to the last, where Get started
        // appears.
        repeat(3) { compose.onNodeWithText("Next").performClick(); compose.waitForIdle() }
        screenshot(onboarding.get(), "first-run-onboarding-last-page")
        compose.onNodeWithText("Get started").performClick()
        // Main home is torn down so the second launch starts with no activity alive.
        follow(onboarding, "first-run-main-home").pause().stop().destroy()

        // On the next run the splash goes straight to main home, skipping language and onboarding.
        follow(launch("next-run-splash"), "next-run-main-home")
    }
}
