/*
 * Builds the two-page pet sound switcher. PagerContent hands pagerState to b1.o_2.a with a page
 * lambda: page 0 shows PetSoundPage.Content for dogs, page 1 for cats, and any other page emits
 * only an empty group. TabBar sizes two tabs from the screen width and labels them from string
 * resources with dog and cat icons. Each tab is coloured by comparing its index with
 * pagerState.k() and gets a TabClickAction that shares a coroutine scope held across
 * recompositions. Both functions use the same pagerState and end by registering a lambda that
 * calls themselves again with the original arguments.
 */
package app.soundpicker.ui

import app.theme.AppFontFamily
import app.theme.ColorMainButton
import app.theme.ColorTabText
import app.theme.ColorTabUnselected
import android.content.Context
import android.content.res.Configuration
import b0.o1_2
import b1.d0_2
import b1.i0_2
import fk.e0_2
import norletor.lannenix.petjokes.humantodog.R
import p1.j_2
import p1.p2_2
import app.model.PetType
import app.navigation3.d_2
import x2.m0_2

/**
 * changed packs one bit group per argument: 0xe for pagerState and 0x70 for navController. Each
 * zero group is filled from restartComposer.K, giving 4 or 2 and 32 or 16.
 */
public fun PagerContent(
    pagerState: i0_2,
    navController: d_2,
    composer: j_2,
    changed: Int
) {
    var dirty: Int = changed
    val restartComposer = composer.i(1715088560)
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.K(pagerState)) 4 else 2) or changed
    }
    val dirtyFlags: Int = if ((changed and 0x70) == 0) dirty or (if (restartComposer.K(navController)) 32 else 16) else dirty
    // The mask 0x5b keeps bits 1, 2, 8, 16 and 64, and skipping needs exactly 18 (2 + 16). For
    // example, both K checks false gives dirty = 2 or 16 = 18, so the skip path runs when
    // restartComposer.j() is true.
    if ((dirtyFlags and 0x5b) == 18 && restartComposer.j()) {
        restartComposer.E()
    } else {
        // Page 0 shows the dog sounds, page 1 the cat sounds
        val pageContent: (d0_2, Int, j_2, Int) -> Unit = { _, page, pageComposer, _ ->
            if (page != 0) {
                // Page indices above 1 produce an empty group and no content.
                if (page != 1) {
                    pageComposer.v(370472576)
                    pageComposer.I()
                } else {
                    pageComposer.v(370472528)
                    // The shift moves navController's 0x70 group into the 0xe slot of the callee.
                    // For example, dirtyFlags = 32 gives 32 shr 3 = 4, then 4 and 0xe = 4, then 4
                    // or 0x30 = 52.
                    PetSoundPage.Content(navController, PetType.Cat, pageComposer, dirtyFlags shr 3 and 0xe or 0x30)
                    pageComposer.I()
                }
            } else {
                pageComposer.v(370472472)
                PetSoundPage.Content(navController, PetType.Dog, pageComposer, dirtyFlags shr 3 and 0xe or 0x30)
                pageComposer.I()
            }
        }
        // Only the pagerState group (dirtyFlags and 0xe) is forwarded, combined with 0x30; for
        // example, 4 becomes 52.
        b1.o_2.a(pagerState, androidx.compose.foundation.layout.e_2.g(androidx.compose.ui.e_2.a_2.b, 10f, 0.0f, 2),
            null, null, 0, 0.0f, null, null, false, false, null, null,
            x1.b_2.b(restartComposer, 2127340339, pageContent), restartComposer,
            dirtyFlags and 0xe or 0x30, 384, 4092)
    }
    // Lets the runtime restart this composition with the same arguments
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            PagerContent(pagerState, navController, nextComposer, p2.c_2.A(changed or 1))
        }
    }
}

/**
 * Draws the tab row above the pager. It needs only pagerState, and reads the screen configuration
 * and Context from restartComposer.m.
 */
public fun TabBar(
    pagerState: i0_2,
    composer: j_2,
    changed: Int
) {
    val restartComposer = composer.i(-621803307)
    val dirty: Int = if ((changed and 0xe) == 0) (if (restartComposer.K(pagerState)) 4 else 2) or changed else changed
    // Only the 0xe group for pagerState exists here. The mask 0xb must give exactly 2, which
    // happens when K reports false and bits 1 and 8 are clear.
    if ((dirty and 0xb) == 2 && restartComposer.j()) {
        restartComposer.E()
    } else {
        // Example: screenWidthDp = 392 gives availableWidth = 360, so tabWidth = 108 and
        // centerTabWidth = 144; together the two tabs take 0.7 of the available width.
        val availableWidth: Float = (restartComposer.m(m0_2.a_5) as Configuration).screenWidthDp.toFloat() - 32
        val tabWidth: Float = availableWidth * 0.3f
        val centerTabWidth: Float = 0.4f * availableWidth
        val context: Context = restartComposer.m(m0_2.b_4) as Context
        // The title order must match the page order in PagerContent, because the list index is
        // both compared with pagerState.k() and handed to TabClickAction.
        val titles: List<String> = listOf(
            af.e_2.b0(R.string.dog, restartComposer),
            af.e_2.b0(R.string.cat, restartComposer)
        )
        restartComposer.v(773894976)
        restartComposer.v(-492369756)
        // When composer.w() yields j_2.a_2.a, a new p1.b0_2 is built from p1.l0_2.d and stored
        // through q. Otherwise the stored value is reused, so every recomposition gets the same
        // coroutine scope.
        var remembered = restartComposer.w()
        if (remembered == j_2.a_2.a) {
            val coroutineContext = p1.l0_2.d(restartComposer)
            val canceller = p1.b0_2(coroutineContext)
            restartComposer.q(canceller)
            remembered = canceller
        }
        restartComposer.U(false)
        // The remembered value is assumed to be the p1.b0_2 stored above; its c field supplies the
        // scope given to each TabClickAction.
        val coroutineScope: e0_2 = (remembered as p1.b0_2).c
        restartComposer.U(false)
        val tabRowModifier = androidx.compose.foundation.layout.e_2.g(
            androidx.compose.foundation.layout.e_2.g(androidx.compose.ui.e_2.a_2.b, 0.0f, 10f, 1), 16f, 0.0f, 2)
        val tabs: (j_2, Int) -> Unit = { tabsComposer, tabsChanged ->
            if ((tabsChanged and 0xb) == 2 && tabsComposer.j()) {
                tabsComposer.E()
            } else {
                titles.forEachIndexed { index, title ->
                    // The first tab is rounded on its left side, the others on their right side
                    val shape = if (index == 0) {
                        val radius = 8f
                        e1.f_2.c(radius, 0.0f, 0.0f, radius, 6)
                    } else {
                        val radius = 8f
                        e1.f_2.c(0.0f, radius, radius, 0.0f, 9)
                    }
                    // There are only two icons: index 0 gets ic_dog and every other index gets
                    // ic_cat.
                    val icon: Int = if (index == 0) R.drawable.ic_dog else R.drawable.ic_cat
                    // With two titles, titles.size / 2 is 1, so the cat tab takes centerTabWidth
                    // and the dog tab takes tabWidth.
                    val width: Float = if (index == titles.size / 2) centerTabWidth else tabWidth
                    val verticalAlignment = b2.b_2.a_2.k
                    val horizontalArrangement = y0.b_2.e
                    val modifier = androidx.compose.ui.e_2.a_2.b
                    // The tab whose index equals pagerState.k() gets the ColorMainButton
                    // background; all other tabs get ColorTabUnselected.
                    val tabModifier = androidx.compose.foundation.layout.e_2.g(
                        androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.e_2.c(
                                c0.c_2.g(androidx.compose.foundation.layout.f_2.q(modifier, width), shape),
                                false,
                                TabClickAction(title, context, coroutineScope, pagerState, index),
                                7
                            ),
                            if (pagerState.k() == index) ColorMainButton else ColorTabUnselected
                        ),
                        0.0f, 6f, 1
                    )
                    tabsComposer.v(693286680)
                    val rowPolicy = y0.i1_2.a(horizontalArrangement, verticalAlignment, tabsComposer)
                    tabsComposer.v(-1323940314)
                    val rowHash: Int = tabsComposer.F()
                    val rowLocals = tabsComposer.o()
                    val nodeFactory = w2.e_2.a_2.b_4
                    val rowContent = u2.s_2.a(tabModifier)
                    if (tabsComposer.k() !is p1.d_2) {
                        f2.f_2.I()
                    }
                    tabsComposer.C()
                    if (tabsComposer.g()) {
                        tabsComposer.J(nodeFactory)
                    } else {
                        tabsComposer.p()
                    }
                    c0.c_2.x(tabsComposer, rowPolicy, w2.e_2.a_2.f_4)
                    c0.c_2.x(tabsComposer, rowLocals, w2.e_2.a_2.e_4)
                    val setHash = w2.e_2.a_2.i
                    if (tabsComposer.g() || tabsComposer.w() != rowHash) {
                        android.support.v4.media.d_2.h(rowHash, tabsComposer, rowHash, setHash)
                    }
                    androidx.appcompat.widget.d_2.g(0, rowContent, p2_2(tabsComposer), tabsComposer, 2058660585, 79517363)
                    // The icon is drawn with an empty content description and is followed by the
                    // title text in the same row.
                    u0.o0_2.a(b3.b_2.a(icon, tabsComposer), "",
                        androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.f_2.n(modifier, 26f), 2f, 0.0f, 2),
                        null, null, 0.0f, null, tabsComposer, 440, 120)
                    val textStyle = e3.b0_2.a(3, 16744410, ColorTabText, 0L, 0L, 0L, null, null, e3.b0_2.d,
                        AppFontFamily, j3.y_2.k, null)
                    l9.v_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, tabsComposer, 0, 0, 65534)
                    o1_2.h(tabsComposer)
                }
            }
        }
        // The same pagerState.k() value that colours the tabs is passed first here, together with
        // the shared indicator and divider from TabLayoutSingletons.
        n1.d3_2.a(pagerState.k(), tabRowModifier, h2.w_2.h, 0L, TabLayoutSingletons.indicator,
            TabLayoutSingletons.divider, x1.b_2.b(restartComposer, 240212541, tabs), restartComposer, 1794480, 8)
    }
    // Lets the runtime restart this composition with the same arguments
    val scope = restartComposer.Y()
    if (scope != null) {
        // The restart lambda again passes the original changed value with bit 1 set, and
        // pagerState is the only argument it carries.
        scope.d = { nextComposer: j_2, _: Int ->
            TabBar(pagerState, nextComposer, p2.c_2.A(changed or 1))
        }
    }
}
