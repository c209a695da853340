/*
 * Renders one row of contact cards and handles a tap on a card. invoke takes the row at index from
 * items, which is a list of rows, and places its contacts side by side. A tap first asks for
 * camera permission. Only if that returns true does it log a click event, fetch an interstitial
 * under the same name and hand the ad loader a lambda that navigates to the incoming-call route
 * for that contact. Any exception on that path is printed, reported and shown to the user as a
 * short message.
 */
package app.fakecall.tabs

import tracking.BundleBuilder
import af.MessageUtils
import android.os.Bundle
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.Contact
import app.navigation3.NavigationActions
import app.navigation.destinations.IncomingPetCallDestination

class FakeCallListContent(
    private val items: List<List<Contact>>,
    private val context: android.content.Context,
    private val adManager: NavigationActions
) {

    @Composable
    operator fun invoke(scope: z0.b_2, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size; this runs
        // during composition, outside the click's try. An empty row draws an empty Row.
        val rowItems = items[index]

        Row(
            modifier = androidx.compose.foundation.layout.f_2.g(
                Modifier
            ),
            horizontalArrangement = y0.b_2.a,
            verticalAlignment = b2.b_2.a_2.j
        ) {
            // weight(1F, false) gives each card of the row an equal share of width, and fill =
            // false lets a card stay narrower than its share.
            rowItems.forEach { contact ->
                ItemCard(contact, modifier = Modifier.weight(1F, false), {
                    try {
                        // The cast throws ClassCastException if context is not an Activity, and
                        // the catch below turns that into the error message.
                        if (app.permission.CameraPermissionHelper.requestCameraPermission(
                                context as android.app.Activity,
                                app.permission.NoOpAction.instance
                            )
                        ) {
                            // Copy the event parameters into a Bundle, each value cut to 100 characters
                            val bundle = Bundle()
                            val bundleData = BundleBuilder().bundle
                            bundleData.keySet().forEach { key ->
                                val value = bundleData.get(key)
                                // A null bundle value becomes the text "null" through toString and
                                // is logged, not skipped.
                                val truncatedValue = dk.StringUtils.truncate(100, value.toString())
                                bundle.putString(key, truncatedValue)
                            }
                            app.analytics.AnalyticsProvider.analytics.logEvent(bundle, "scFakeCall_tabDog_ItemDog_CLICK")

                            // Create JSON string representation for HakiTracker
                            val bundleData2 = BundleBuilder().bundle
                            // bundleData2 comes from a second BundleBuilder. With an empty bundle
                            // the message is the event name plus one trailing space and no JSON.
                            val jsonString = if (bundleData2.size() > 0) {
                                "scFakeCall_tabDog_ItemDog_CLICK ${haki.tracker.AdsSdk.gson.toJson(bundleData2)}"
                            } else {
                                "scFakeCall_tabDog_ItemDog_CLICK "
                            }

                            // Use the JSON string in logging functions
                            nl.Logger.tag("HakiTracker")
                            nl.Logger.d(jsonString)
                            he.Analytics.getInstance()
                                .log(jsonString)

                            val ad =
                                haki.tracker.AdsSdk.getPlacement(
                                    "scFakeCall_tabDog_ItemDog_CLICK"
                                ).interstitial()
                            ii.FullscreenAdLoader.Companion.show(
                                ad,
                                context,
                                null,
                                null
                            ) {
                                p2.NavigationHelper.navigate(
                                    adManager,
                                    context,
                                    IncomingPetCallDestination.createRoute(contact)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        he.Analytics.getInstance()
                            .recordException(e)
                        MessageUtils.showMessage(
                            context,
                            "Something error"
                        )
                    }
                })
            }
        }
    }
}
