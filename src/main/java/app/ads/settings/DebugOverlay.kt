package app.ads.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import dev.norletor.haki.controller.placement.Placement
import app.plugins.LifecycleModule
import preference.RemotePreferences
import app.tracking.ShakeDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import haki.tracker.AdsSdk
import app.util3.*
import norletor.lannenix.petjokes.humantodog.R
import kotlin.math.roundToInt

@SuppressLint("StaticFieldLeak")
internal object DebugOverlay : RemotePreferences("HakiDebugger", false), LifecycleModule {
    @SuppressLint("StaticFieldLeak")
    private var currentActivity: Activity? = null
    private var debugDialog: AlertDialog? = null
    private var sensorListener: ShakeDetector? = null

    @SuppressLint("ClickableViewAccessibility", "StaticFieldLeak")
    override fun onActivityResumed(activity: Activity) {
        nl.a_2.a("onActivityResumed: ${activity.javaClass}")
        runDebug {
            currentActivity = activity

            // Shaking the device opens the debug dialog.
            val sensorListener0 =
                ShakeDetector {
                    debugDialog?.show()
                }
            // The manager is kept on the listener so that pause can unregister through the same
            // manager.
            val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorListener0.sensorManagerT = sensorManager
            val proximity0 = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensorManager.registerListener(sensorListener0, proximity0, SensorManager.SENSOR_DELAY_UI)
            this.sensorListener = sensorListener0

            // The dialog is rebuilt on each resume because it is tied to that activity; pause
            // drops it.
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
                // The switch starts from the stored value, and toggling writes it straight back.
                this.isChecked = popupFullscreen!!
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

    override fun onActivityPaused(activity: Activity) {
        runDebug {
            // Unregistering here stops shakes from reaching a dialog whose activity is no longer
            // in front.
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
            // Only a stored false skips the popup; a null value still shows it.
            if (popupFullscreen == false) return
            CoroutineScope(Dispatchers.Main).launch {
                // The wait lets the full-screen ad activity resume and become currentActivity
                // before it is read.
                delay(500)
                // Any failure is reported instead of thrown, so the popup cannot break the ad
                // flow.
                runCatching {
                    val activity =
                        currentActivity?.takeIf {
                            it is AdActivity || it is AppLovinFullscreenActivity
                        }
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
                        val balloon = yg.g_2(builder.a, builder)
                        val rootView = activity.window.decorView.rootView
                        balloon.m(rootView)
                    }
                }.onFailure {
                    reportIfFail(it)
                }
            }
        }
    }

    /**
     * Both flags default to false.
     */
    private var popupFullscreen by booleanPref(null, false)
    private var popupInline by booleanPref(null, false)

    // Builds the popup that shows the ad details over the full-screen ad.
    private fun buildPopup(
        activity: Activity,
        message: String,
    ): yg.g_2.a_2 {
        val builder = yg.g_2.a_2(activity)
        builder.d = 1f
        builder.e =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Int.MIN_VALUE.toFloat(),
                Resources.getSystem().displayMetrics,
            ).roundToInt()
        builder.t = message
        builder.u = d4.a_2.b_2.a(activity, R.color.color_white)
        builder.v = 12f
        builder.x = i.a_2.a(activity, R.drawable.ic_haki)?.mutate()
        builder.n = yg.c_2.ALIGN_ANCHOR
        // Dp are converted with system metrics; at density 3.0, 10 dp becomes 30 px.
        builder.l =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.m = 0.5f
        // The same 8 dp padding is applied to all four sides.
        val padding = 8f
        builder.f =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.g =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.h =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.i =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, Resources.getSystem().displayMetrics)
                .roundToInt()
        builder.s = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
        builder.r = d4.a_2.b_2.a(activity, R.color.color_black)
        builder.O = yg.j_2.ELASTIC
        builder.I = true
        builder.F = yg.m_2(ViewClickListener(activity, message))
        if (activity is m5.t_2) {
            builder.L = activity
        }
        return builder
    }
}
