/*
 * Two Task listeners that run once a Remote Config fetch or a real-time update finishes. Each
 * hands the work to asyncToPreferences: for all keys after a fetch, or only the updated keys after
 * an update.
 */
package preference

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate

/** After a fetch: copies the remote values into the preferences of [prefs]. */
class FetchCompleteListener(private val prefs: RemotePreferences) : OnCompleteListener<Boolean> {
    /**
     * Called on success and on failure alike; the task result is not read.
     */
    override fun onComplete(task: Task<Boolean>) {
        prefs.asyncToPreferences()
    }
}

/** After a real-time update is activated: copies the updated keys into the preferences of [prefs]. */
class UpdateCompleteListener(private val prefs: RemotePreferences, private val update: ConfigUpdate) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        prefs.asyncToPreferences(update.updatedKeys)
    }
}
