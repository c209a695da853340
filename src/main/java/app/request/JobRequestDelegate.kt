package app.request

import android.view.View
import kotlinx.coroutines.Deferred

/** Holds the [job] of the request loading into [view]. */
internal class JobRequestDelegate(
    val view: View,
    @Volatile var job: Deferred<ImageResult>
) : RequestDelegate
