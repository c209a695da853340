/*
 * Renders one row of the sound picker. invoke takes the list stored at index columnItems of items
 * and emits a column that holds a row with one entry per SoundModel. Each entry gets its own
 * SoundClickAction, SoundItemLeading and SoundItemTrailing, built from the shared context, player
 * and navController. The row is then padded up to count cells, and for index 1 an inline native ad
 * is configured and shown. The column and the row use the same nodeFactory and the same
 * measure-policy, locals and hash setters.
 */
package app.soundpicker.ui

import app.theme.AutoTextSize
import app.theme.ColorMainButton
import app.theme.ColorOcr
import android.content.Context
import b0.o1_2
import com.example.lannenix.data.model.sound.SoundModel
import dev.norletor.haki.ads.inline.NativeTemplate
import ads.impression.InlineAdProvider
import mi.InlineAds
import p1.j3_2
import p1.j_2
import p1.p2_2
import app.navigation3.d_2
import z0.b_2
import haki.tracker.AdPlacements

/**
 * One row of sound items in the picker list; the second row also shows an inline native ad.
 */
public class SoundListContent(
    public val items: ArrayList<*>,
    public val count: Int,
    public val context: Context,
    public val player: j3_2,
    public val navController: d_2
) : Function4<b_2, Int, j_2, Int, Unit> {
    /**
     * changed carries two bit groups: 0xe for itemScope and 0x70 for columnItems. A group left at
     * zero is filled from composer.K or composer.d, giving 4 or 2 for the first group and 32 or 16
     * for the second.
     */
    override fun invoke(itemScope: b_2, columnItems: Int, composer: j_2, changed: Int) {
        var dirty: Int = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.K(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(columnItems)) 32 else 16)
        }
        // The skip path needs the flags masked with 0x2db to equal exactly 146 (128 + 16 + 2). For
        // example, changed = 0 with composer.K true and composer.d false gives dirty = 4 or 16 =
        // 20, which fails the test, so the content is built.
        if ((dirty and 0x2db) == 146 && composer.j()) {
            composer.E()
        } else {
            // columnItems is used directly as an index, so it must be within the bounds of items
            // and that element must be a List; otherwise the get or the cast throws.
            val soundList: List<*> = items[columnItems] as List<*>
            composer.v(-483455358)
            val modifier = androidx.compose.ui.e_2.a_2.b
            val columnPolicy = y0.n_2.a(y0.b_2.c, b2.b_2.a_2.m, composer)
            composer.v(-1323940314)
            val columnHash: Int = composer.F()
            val columnLocals = composer.o()
            val nodeFactory = w2.e_2.a_2.b_4
            val columnContent = u2.s_2.a(modifier)
            if (composer.k() !is p1.d_2) {
                f2.f_2.I()
            }
            composer.C()
            if (composer.g()) {
                composer.J(nodeFactory)
            } else {
                composer.p()
            }
            val setMeasurePolicy = w2.e_2.a_2.f_4
            c0.c_2.x(composer, columnPolicy, setMeasurePolicy)
            val setLocals = w2.e_2.a_2.e_4
            c0.c_2.x(composer, columnLocals, setLocals)
            val setHash = w2.e_2.a_2.i
            if (composer.g() || composer.w() != columnHash) {
                android.support.v4.media.d_2.h(columnHash, composer, columnHash, setHash)
            }
            androidx.appcompat.widget.d_2.g(0, columnContent, p2_2(composer), composer, 2058660585, -674554975)
            val rowModifier = androidx.compose.foundation.layout.f_2.g(modifier)
            composer.v(693286680)
            val rowPolicy = y0.i1_2.a(y0.b_2.a, b2.b_2.a_2.j, composer)
            composer.v(-1323940314)
            val rowHash: Int = composer.F()
            val rowLocals = composer.o()
            val rowContent = u2.s_2.a(rowModifier)
            if (composer.k() !is p1.d_2) {
                f2.f_2.I()
            }
            composer.C()
            if (composer.g()) {
                composer.J(nodeFactory)
            } else {
                composer.p()
            }
            if (android.support.v4.media.e_2.k(composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals) || composer.w() != rowHash) {
                android.support.v4.media.d_2.h(rowHash, composer, rowHash, setHash)
            }
            androidx.media3.exoplayer.trackselection.f_2.f(0, rowContent, p2_2(composer), composer, 2058660585)
            val rowScope = y0.k1_2.a
            composer.v(-699036995)
            composer.v(831423536)
            soundList.forEachIndexed { _, item ->
                val model: SoundModel = item as SoundModel
                val onClick = SoundClickAction(model, context, player, navController)
                // Sound entries and padding cells are given the same rowScope.a(..., 1.0f, true)
                // modifier, so every cell in the row is built alike.
                val itemModifier = rowScope.a(androidx.compose.ui.e_2.a_2.b, 1.0f, true)
                val name: String = model.getName()
                val leadingContent = x1.b_2.b(composer, 1683115174, SoundItemLeading(context, model, player))
                val trailingContent = x1.b_2.b(composer, 64788583, SoundItemTrailing(model, player))
                l9.d_2.a(onClick, itemModifier, name, null, null, false, null, null, null, null, null, null,
                    leadingContent, trailingContent, composer, 0, 3456, 4088)
            }
            composer.I()
            composer.v(-1710982312)
            // Pads a short row with empty weighted cells so every row has the same column count
            val emptyCells: Int = count - soundList.size
            // Example: count = 3 with two sounds gives one padding cell. If the list holds more
            // sounds than count, emptyCells is negative, the range is empty and nothing is added.
            for (i in 0 until emptyCells) {
                androidx.compose.foundation.layout.a_2.a(rowScope.a(androidx.compose.ui.e_2.a_2.b, 1.0f, true), composer)
            }
            composer.I()
            composer.I()
            composer.I()
            composer.r()
            composer.I()
            composer.I()
            // Only the call with columnItems equal to 1 gets the ad; every other row index skips
            // this block.
            if (columnItems == 1) {
                // The template is reconfigured on every pass through this branch, just before
                // InlineAds.show. ColorMainButton serves as both the button fill and the layout
                // border colour.
                val adProvider: InlineAdProvider = AdPlacements.placement("scSelectSound_INLINE_ListItem").native()
                val template: NativeTemplate = NativeTemplate.SM1
                template.setButtonRadius(20)
                template.setLayoutRadius(16)
                template.setLayoutBackgroundColor(f2.f_2.e0(ColorOcr))
                val buttonColor = ColorMainButton
                template.setButtonColor(f2.f_2.e0(buttonColor))
                template.setButtonTextColor(f2.f_2.e0(h2.w_2.d))
                template.setAdAttributionColor(f2.f_2.e0(AutoTextSize))
                template.setLayoutBorderColor(f2.f_2.e0(buttonColor))
                InlineAds.show(adProvider, template, composer, 72)
            }
            o1_2.h(composer)
        }
    }
}
