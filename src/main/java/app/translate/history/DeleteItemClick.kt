package app.translate.history

import app.playrecord.PlaybackRecord as HistoryRecord
import tracking.AdTracking

class DeleteItemClick(
    val onDelete: (HistoryRecord) -> Unit,
    val item: HistoryRecord
) : () -> Unit {
    /**
     * Logs the delete click before running the deletion, so the event is
     * recorded even if deletion fails.
     */
    override fun invoke() {
        AdTracking.logEvent("scTranslate_CLICK_DeleteItem")
        onDelete(item)
    }
}
