/*
 * Callbacks an inline ad request consults: request config, optional layout, view creation and
 * lifecycle completion.
 */
package ads.impression

import android.view.View
import ads.core.AdLifecycleEvent
import ads.core.AdRequestConfig

interface InlineAdListener {
    fun adRequest(): AdRequestConfig

    fun layout(): Layout?

    fun onCreated(view: View) {}

    fun onLifecycleCompleted(event: AdLifecycleEvent)
}
