/*
 * Provides a debug-only ad inspector. While debugging is enabled, each resumed activity gets a
 * shake listener and a dialog with the current mediation, two popup switches and per-network
 * buttons; pause unregisters the listener and clears the activity and dialog. Ad code calls
 * debugMessage for fullscreen ads and showInlineAdInfo for inline ads, and each shows a balloon
 * with the placement id, ad type and unit id unless its switch is stored as false. Every entry
 * point runs inside runDebug, which skips the work when debugging is off and reports failures
 * instead of throwing them.
 */
package app.ads.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import ads.core.AdInstance
import ads.impression.InlineAdProvider
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import dev.norletor.haki.controller.placement.Placement
import app.plugins.Plugin
import preference.RemotePreferences
import app.tracking.ShakeDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import haki.tracker.AdsSdk
import app.util3.*
import logging.Logger
import norletor.lannenix.petjokes.humantodog.R
import tracker.HakiTracker
import kotlin.math.roundToInt

@SuppressLint("StaticFieldLeak")
internal object DebugOverlay : RemotePreferences("HakiDebugger", false), Plugin {
    /**
     * Set on resume and cleared on pause; debugMessage reads it after its delay, so a popup shows
     * only if an ad activity is current at that moment.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentActivity: Activity? = null
    /**
     * Rebuilt for each resumed activity, so a shake opens the dialog of the activity in front.
     */
    private var debugDialog: AlertDialog? = null
    /**
     * Kept so pause can unregister the same listener object it registered.
     */
    private var sensorListener: ShakeDetector? = null

    /**
     * Registers a new listener and builds a new dialog on every resume, since both are bound to
     * this activity and its sensor manager.
     */
    @SuppressLint("ClickableViewAccessibility", "StaticFieldLeak")
    override fun onActivityResumed(activity: Activity) {
        Logger.d("onActivityResumed: ${activity.javaClass}")
        runDebug {
            currentActivity = activity

            // Shaking the device opens the debug dialog.
            val sensorListener0 =
                ShakeDetector {
                    debugDialog?.show()
                }
            val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // The listener keeps its manager so onActivityPaused can unregister it without needing
            // the activity.
            sensorListener0.sensorManagerT = sensorManager
            val proximity0 = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensorManager.registerListener(sensorListener0, proximity0, SensorManager.SENSOR_DELAY_UI)
            this.sensorListener = sensorListener0

            // Inflated without a parent because the dialog takes it as its content view.
            val view = activity.layoutInflater.inflate(R.layout.dialog_debug, null)
            debugDialog =
                AlertDialog.Builder(activity)
                    .setTitle("Haki Debugger")
                    .setView(view)
                    .setCancelable(true)
                    .setNeutralButton("Haki Debugger", DebugClickListener(activity))
                    .setPositiveButton("Admob", AdmobClickListener(activity))
                    .setNegativeButton("Applovin", AppLovinClickListener(activity))
                    .create()
            view?.findViewById<TextView>(R.id.current_mediation)?.text =
                "Current Mediation: ${AdsSdk.adNetwork}"
            view?.findViewById<SwitchCompat>(R.id.popupFullscreen)?.apply {
                // The switch starts from the stored value; if that value is null, !! throws,
                // runDebug reports it and the remaining setup is skipped.
                this.isChecked = popupFullscreen!!
                // Each toggle is written back at once, so the next debugMessage or
                // showInlineAdInfo call sees it.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    popupFullscreen = isChecked
                }
            }
            view?.findViewById<SwitchCompat>(R.id.popupInline)?.apply {
                this.isChecked = popupInline!!
                setOnCheckedChangeListener { buttonView, isChecked ->
                    popupInline = isChecked
                }
            }
        }
    }

    /**
     * After this the shake listener is silent and fullscreen popups stop until the next resume.
     */
    override fun onActivityPaused(activity: Activity) {
        runDebug {
            sensorListener?.let { listener ->
                listener.sensorManagerT?.unregisterListener(listener)
            }
            currentActivity = null
            debugDialog = null
        }
    }

    fun debugMessage(
        location: Placement,
        ad: AdInstance,
        adName: String,
    ) {
        runDebug {
            // runDebug is inline, so this return leaves debugMessage itself.
            if (popupFullscreen == false) return
            // Each call starts its own main-thread scope, not tied to any lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                // The activity looked up after this half-second wait is used, so an ad activity
                // resumed during the wait is picked up.
                delay(500)
                // Failures inside the launched coroutine happen after runDebug has returned, so
                // they are caught here and reported the same way.
                runCatching {
                    val activity =
                        currentActivity?.takeIf {
                            it is AdActivity || it is AppLovinFullscreenActivity
                        }
                    // A null activity fails this check too, so nothing is shown.
                    if (activity?.isActivityAlive() == true) {
                        val builder =
                            buildPopup(
                                activity,
                                """
                        ${location.id}
                        $adName - ${ad.type()}
                        ${ad.unitId()}
                    """.trimIndent().trimMargin(),
                            )
                        val balloon = builder.build()
                        // Anchored to the window's root view, so the balloon is centered over the
                        // whole screen.
                        val rootView = activity.window.decorView.rootView
                        balloon.showAtCenter(rootView)
                    }
                }.onFailure {
                    reportIfFail(it)
                }
            }
        }
    }

    /**
     * Shows the placement and unit of an inline ad over its view, as debugMessage does for a
     * fullscreen ad.
     */
    fun showInlineAdInfo(
        activity: Activity,
        location: Placement,
        ad: InlineAdProvider,
        view: View,
    ) {
        runDebug {
            if (popupInline == false) return
            // Unlike debugMessage, it shows at once above the given view, with no delay or
            // activity check, and adds the network name.
            buildPopup(activity, "${location.id}\n${ad.network()} - ${ad.type()}\n${ad.unitId()}")
                .build()
                .showAlignTop(view)
        }
    }

    /**
     * Stored switches behind the dialog's two toggles; a stored false turns its popup off.
     */
    private var popupFullscreen by booleanPref(null, false)
    private var popupInline by booleanPref(null, false)

    // Builds the popup that shows the ad details over the full-screen ad.
    private fun buildPopup(
        activity: Activity,
        message: String,
    ): Balloon.Builder {
        val builder = Balloon.Builder(activity)
        // A ratio of 1 makes the balloon span the full screen width.
        builder.widthRatio = 1f
        builder.height =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Int.MIN_VALUE.toFloat(),
                Resources.getSystem().displayMetrics,
            ).roundToInt()
        builder.text = message
        builder.textColor = ContextCompat.getColor(activity, R.color.color_white)
        builder.textSize = 12f
        builder.iconDrawable = AppCompatResources.getDrawable(activity, R.drawable.ic_haki)?.mutate()
        builder.arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
        // Sizes are converted from dp using the system display metrics rather than the activity's
        // own resources.
        builder.arrowSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
                .roundToInt()
        // With ALIGN_ANCHOR the arrow is placed relative to the anchor view; 0.5 is the middle.
        builder.arrowPosition = 0.5f
        // Each side gets 8dp; on a screen with density 2.0 that becomes 16 pixels.
        val padding = 8f
        builder.paddingLeft =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.paddingTop =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.paddingRight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.paddingBottom =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        // Unlike the other sizes, the corner radius stays a float and is not rounded.
        builder.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
        builder.backgroundColor = ContextCompat.getColor(activity, R.color.color_black)
        builder.balloonAnimation = BalloonAnimation.ELASTIC
        // A tap dismisses the balloon, and the click listener also receives the activity and the
        // message.
        builder.dismissWhenClicked = true
        builder.setOnBalloonClickListener(ViewClickHandler(activity, message))
        // Activities that are not a LifecycleOwner get a balloon with no lifecycle binding.
        if (activity is LifecycleOwner) {
            builder.lifecycleOwner = activity
        }
        return builder
    }
}

// Runs a debug-only step: nothing unless debugging, and a failure is reported, never thrown.
private inline fun runDebug(block: () -> Unit) {
    // The flag is read on every call, so changing it takes effect without re-registering anything.
    if (!AdsSdk.isDebugEnabled) return
    try {
        block()
    } catch (e: Throwable) {
        reportIfFail(e)
    }
}

/**
 * Wraps the throwable in an Exception and sends it to HakiTracker.error with the label
 * reportIfFail.
 */
private fun reportIfFail(e: Throwable) = HakiTracker.error("reportIfFail", Exception(e))
