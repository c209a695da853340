/*
 * Click handler for deleting one history record. It builds a tracking message named
 * "scTranslate_CLICK_DeleteItem" from the copied parameters and passes it to the object read from
 * nl.a_2.a. Only after that does it hand the record to onDelete, so the event goes out before the
 * removal runs.
 */
package app.translate

import androidx.media3.common.h0_2
import app.playrecord.PlaybackRecord
import b0.o1_2

class DeleteItemAction(val onDelete: (PlaybackRecord) -> Unit, val item: PlaybackRecord) : () -> Unit {

    override fun invoke() {
        val bundle = h0_2.b(zh.b_2)
        val params = ae.a_2().a
        for (key in params.keySet()) {
            androidx.appcompat.widget.d_2.i(params, key, 100, bundle, key)
        }
        val eventParams = android.support.v4.media.session.d_2.b(bundle, "scTranslate_CLICK_DeleteItem").a
        val builder = a6.c_2.f("scTranslate_CLICK_DeleteItem", ' ')
        val json = if (eventParams.size() > 0) zh.b_2.d.toJson(eventParams) else ""
        val message = builder.append(json).toString()
        val logger = nl.a_2.a
        logger.l("HakiTracker")
        o1_2.g(logger, message, arrayOf<Any>(), message)
        onDelete(item)
    }
}
