package app.translate.history

import android.os.Bundle
import data.HistoryRecord
import haki.Haki
import timber.log.Timber
import tracking.TrackingEvent
import tracking.TrackingParams

class DeleteItemClick(
    val onDelete: (HistoryRecord) -> Unit,
    val item: HistoryRecord
) : () -> Unit {
    /**
     * Logs the delete click with tracking parameters before running the deletion, so the event is
     * recorded even if deletion fails.
     */
    override fun invoke() {
        val bundle = Bundle()
        val params = TrackingParams().bundle
        // Every parameter value is stored as a string cut to 100 characters.
        params.keySet().forEach { key ->
            bundle.putString(key, params.get(key).toString().take(100))
        }

        val eventParams = TrackingEvent("scTranslate_CLICK_DeleteItem", bundle).params
        val message = "scTranslate_CLICK_DeleteItem " +
            (if (eventParams.size() > 0) Haki.gson.toJson(eventParams) else "")
        Timber.tag("HakiTracker")
        Timber.d(message)
        onDelete(item)
    }
}
