/*
 * Draws a button as an outer column whose first child is a box holding the clickable area and
 * icons and whose second child is the text label, in three variants that share one parameter set
 * (textButtonAligned adds alignment). Each function folds changed, changed1, changed2 and
 * per-parameter probes on restartGroup into dirty and dirty1. It then either skips its body or
 * fills in a default for every parameter whose changed2 bit is set, and builds the nodes in a
 * fixed order. textButton and textButtonStyled differ in their default shape and group keys, and
 * both hand click, shape, colors, elevation and border to q2_2.b. textButtonAligned instead feeds
 * a two-color list taken from colors.backgroundColor into the box modifier and attaches the click
 * through e_2.c. Every call ends by giving the scope from Y() a lambda that calls the same
 * function again with the values the locals hold at that point.
 */
package ui.button

import androidx.appcompat.widget.h0_2
import androidx.compose.ui.Modifier
import app.ui.style.HakiBorder
import app.ui.style.HakiElevation
import app.ui.style.HakiItemColors
import e1.f_2
import e3.b0_2
import h2.m0_2
import h2.t0_2
import h2.w_2
import app.slider.v_2
import n1.q2_2
import p1.j_2
import p1.p2_2
import u0.o0_2
import u2.s_2
import x0.m_2
import y0.b1_2
import y0.c1_2
import y0.g_2
import y0.n_2

/**
 * changed holds the ten parameters from onClick to border in three-bit slots starting at bit 1,
 * and changed1 holds innerPadding to trailingIcon the same way. changed2 has one bit per parameter
 * in declaration order, from 1 for onClick up to 32768 for trailingIcon, marking which parameters
 * take the default filled in below. colors, elevation and border must end up non-null, either
 * passed or defaulted, because the body reads them through !!.
 */
fun textButton(
    onClick: () -> Unit,
    modifier: Modifier?,
    text: String?,
    style: b0_2?,
    contentPadding: b1_2?,
    enabled: Boolean,
    shape: t0_2?,
    colors: HakiItemColors?,
    elevation: HakiElevation?,
    border: HakiBorder?,
    innerPadding: b1_2?,
    outerPadding: b1_2?,
    interactionSource: m_2?,
    leadingIcon: ((j_2, Int) -> Unit)?,
    iconContentPadding: Float,
    trailingIcon: ((j_2, Int) -> Unit)?,
    composer: j_2,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    // Parameters are copied into vars so the default block can overwrite them, and so the restart
    // lambda at the end passes the filled-in values; a lambda sees later writes to a var it
    // captures.
    var modifier = modifier
    var text = text
    var style = style
    var contentPadding = contentPadding
    var enabled = enabled
    var shape = shape
    var colors = colors
    var elevation = elevation
    var border = border
    var innerPadding = innerPadding
    var outerPadding = outerPadding
    var interactionSource = interactionSource
    var leadingIcon = leadingIcon
    var iconContentPadding = iconContentPadding
    var trailingIcon = trailingIcon
    // dirty starts as the caller's changed bits and gains one slot value per parameter below;
    // dirty1 does the same for changed1.
    var dirty = changed
    var dirty1 = changed1
    val restartGroup = composer.i(-349469963)
    // Pattern used for every plain parameter: a set changed2 bit writes 6 into the slot, an empty
    // slot in changed gets 4 or 2 depending on the probe result, and a slot the caller already
    // filled is left as it is. For onClick the slot is bits 1 to 3, mask 14.
    if ((changed2 and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (restartGroup.y(onClick)) 4 else 2)
    }

    if ((changed2 and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (restartGroup.K(modifier)) 32 else 16)
    }

    if ((changed2 and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (restartGroup.K(text)) 256 else 128)
    }

    // style has a computed default, so its slot gets 1024 whenever changed2 bit 8 is set instead
    // of the 6 pattern; because && stops early, K(style) is only called when the default bit is
    // clear.
    if ((changed and 7168) == 0) {
        dirty = dirty or (if ((changed2 and 8) == 0 && restartGroup.K(style)) 2048 else 1024)
    }

    // contentPadding's default is a fixed value, so a set bit 16 writes 24576, which is 6 shifted
    // into bits 13 to 15.
    if ((changed2 and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or (if (restartGroup.K(contentPadding)) 16384 else 8192)
    }

    if ((changed2 and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 458752) == 0) {
        // enabled is a Boolean and is probed with restartGroup.a instead of K; its slot is bits 16
        // to 18.
        dirty = dirty or (if (restartGroup.a(enabled)) 131072 else 65536)
    }

    // shape, colors, elevation and border follow the style pattern, with slots starting at bits
    // 19, 22, 25 and 28 and default bits 64, 128, 256 and 512.
    if ((changed and 3670016) == 0) {
        dirty =
            dirty or (if ((changed2 and 64) == 0 && restartGroup.K(shape)) 1048576 else 524288)
    }

    if ((changed and 29360128) == 0) {
        dirty =
            dirty or (if ((changed2 and 128) == 0 && restartGroup.K(colors)) 8388608 else 4194304)
    }

    if ((changed and 234881024) == 0) {
        dirty =
            dirty or (if ((changed2 and 256) == 0 && restartGroup.K(elevation)) 67108864 else 33554432)
    }

    if ((changed and 1879048192) == 0) {
        dirty =
            dirty or (if ((changed2 and 512) == 0 && restartGroup.K(border)) 536870912 else 268435456)
    }

    // dirty1 slots start again at bit 1 with innerPadding; this first write builds from changed1,
    // which still equals dirty1 at this point.
    if ((changed2 and 1024) != 0) {
        dirty1 = changed1 or 6
    } else {
        if ((changed1 and 14) == 0) {
            dirty1 = changed1 or (if (restartGroup.K(innerPadding)) 4 else 2)
        }
    }

    if ((changed2 and 2048) != 0) {
        dirty1 = dirty1 or 48
    } else {
        if ((changed1 and 112) == 0) {
            dirty1 = dirty1 or (if (restartGroup.K(outerPadding)) 32 else 16)
        }
    }

    if ((changed2 and 4096) != 0) {
        dirty1 = dirty1 or 384
    } else {
        if ((changed1 and 896) == 0) {
            dirty1 = dirty1 or (if (restartGroup.K(interactionSource)) 256 else 128)
        }
    }

    if ((changed2 and 8192) != 0) {
        dirty1 = dirty1 or 3072
    } else {
        if ((changed1 and 7168) == 0) {
            // leadingIcon and trailingIcon are lambdas and are probed with y, like onClick;
            // iconContentPadding is a Float and is probed with b.
            dirty1 = dirty1 or (if (restartGroup.y(leadingIcon)) 2048 else 1024)
        }
    }

    if ((changed2 and 16384) != 0) {
        dirty1 = dirty1 or 24576
    } else {
        if ((changed1 and 57344) == 0) {
            dirty1 =
                dirty1 or (if (restartGroup.b(iconContentPadding)) 16384 else 8192)
        }
    }

    if ((changed2 and 32768) != 0) {
        dirty1 = dirty1 or 196608
    } else {
        if ((changed1 and 458752) == 0) {
            dirty1 = dirty1 or (if (restartGroup.y(trailingIcon)) 131072 else 65536)
        }
    }

    // Nothing changed since the last composition: skip the body
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b6db) == 74898 && restartGroup.j()) {
        // Reached only when bit 0 is clear, every slot has its lowest bit set and its highest bit
        // clear, and j() returns true; the masks keep bit 0 and the outer two bits of each slot.
        // So slot values 2 and 6 pass while 4 fails. With every probe false, dirty sums to
        // 306783378 exactly; a true probe for text puts 256 into bits 7 to 9 and breaks the match.
        restartGroup.E()
    } else {
        restartGroup.q0()
        // When bit 0 of changed is set and c0() returns false, the default block is passed over
        // and only the slots of computed defaults are zeroed. Otherwise each set changed2 bit
        // swaps in its default.
        if ((changed and 1) != 0 && !restartGroup.c0()) {
            restartGroup.E()
            // Zeroing the style, shape, colors, elevation and border slots keeps the default-probe
            // bits out of the flags forwarded later, such as the shape slot that is shifted into
            // q2_2.b's flags.
            if ((changed2 and 8) != 0) {
                dirty = (dirty and 7168.inv())
            }
            if ((changed2 and 64) != 0) {
                dirty = (dirty and 3670016.inv())
            }
            if ((changed2 and 128) != 0) {
                dirty = dirty and -29360129
            }
            if ((changed2 and 256) != 0) {
                dirty = dirty and -234881025
            }
            if ((changed2 and 512) != 0) {
                dirty = dirty and -1879048193
            }
        } else {
            // modifier becomes the Modifier companion and text the empty string only when their
            // changed2 bits are set; otherwise the passed values stay.
            modifier =
                if ((changed2 and 2) != 0) Modifier else modifier
            text =
                if ((changed2 and 4) != 0) "" else text
            if ((changed2 and 8) != 0) {
                // The default style is a fresh b0_2 built from fixed arguments, and its slot is
                // then zeroed like those of the other computed defaults.
                style = b0_2(
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    3,
                    0L,
                    16744447
                )
                dirty = (dirty and 7168.inv())
            }

            if ((changed2 and 16) != 0) {
                // The default contentPadding is c1_2 with 4f in all four positions.
                contentPadding = c1_2(
                    4f,
                    4f,
                    4f,
                    4f
                )
            }

            if ((changed2 and 32) != 0) {
                enabled = true
            }

            if ((changed2 and 64) != 0) {
                // The default shape here is the value f_2.a; textButtonStyled uses
                // rememberDefaultPainter(restartGroup) instead.
                shape = f_2.a
                dirty = (dirty and 3670016.inv())
            }

            if ((changed2 and 128) != 0) {
                // The colors, elevation and border defaults come from helper calls that take
                // restartGroup, so they run inside this group each time the default block runs.
                colors =
                    defaultSelectedTextStyle(0L, restartGroup, 31)
                dirty = dirty and -29360129
            }

            if ((changed2 and 256) != 0) {
                elevation =
                    defaultPadding(restartGroup)
                dirty = dirty and -234881025
            }

            if ((changed2 and 512) != 0) {
                border =
                    defaultBorder(0f, 0L, restartGroup, 3)
                dirty = dirty and -1879048193
            }

            // innerPadding and outerPadding default to ThemeDefaultsKt_smallShape and
            // ThemeDefaultsKt_largeShape.
            innerPadding =
                if ((changed2 and 1024) != 0) ThemeDefaultsKt_smallShape else innerPadding
            outerPadding =
                if ((changed2 and 2048) != 0) ThemeDefaultsKt_largeShape else outerPadding
            if ((changed2 and 4096) != 0) {
                // The interactionSource default reuses whatever w() returns unless it is the
                // j_2.a_2.a marker, in which case ag.f_2.g(restartGroup) supplies the value.
                restartGroup.v(-492369756)
                val remembered = restartGroup.w()
                val value = if (remembered === j_2.a_2.a) ag.f_2.g(restartGroup) else remembered
                restartGroup.U(false)
                interactionSource = value as m_2?
            }

            if ((changed2 and 8192) != 0) {
                leadingIcon = null
            }

            if ((changed2 and 16384) != 0) {
                // 40f is the default iconContentPadding, later passed to f_2.n with the trailing
                // icon's modifier.
                iconContentPadding = 40f
            }

            if ((changed2 and 32768) != 0) {
                trailingIcon = null
            }
        }
        restartGroup.V()

        // The outer modifier passes through f_2.t with null and 3, then through e_2.d with
        // outerPadding; n_2.a builds the policy from y0.b_2.c and b2.b_2.a_2.n.
        val columnModifier = androidx.compose.foundation.layout.e_2.d(
            androidx.compose.foundation.layout.f_2.t(modifier, null, 3),
            outerPadding
        )
        val horizontalAlignment = b2.b_2.a_2.n
        restartGroup.v(-483455358)
        val columnPolicy = n_2.a(y0.b_2.c, horizontalAlignment, restartGroup)
        restartGroup.v(-1323940314)
        // P and Q() are read before the node is set up and are later handed, with their setters,
        // to c0.c_2.x and e_2.f. The same sequence repeats for the inner box and the trailing box,
        // which share nodeFactory, setMeasurePolicy, setLocals and setKeyHash.
        val columnKeyHash = restartGroup.P
        val columnLocals = restartGroup.Q()
        val nodeFactory = w2.e_2.a_2.b_4
        val columnContent = s_2.a(columnModifier)
        // Unless restartGroup.a is a p1.d_2, f2.f_2.I() runs and a NullPointerException is thrown,
        // so the rest only runs with that type.
        if (restartGroup.a !is p1.d_2) {
            f2.f_2.I()
            throw NullPointerException()
        }
        restartGroup.C()
        // J(nodeFactory) runs when O is true and p() runs otherwise. The key hash is passed to
        // e_2.f when O is true or w() no longer equals it.
        if (restartGroup.O) {
            restartGroup.J(nodeFactory)
        } else {
            restartGroup.p()
        }
        val setMeasurePolicy = w2.e_2.a_2.f_4
        c0.c_2.x(restartGroup, columnPolicy, setMeasurePolicy)
        val setLocals = w2.e_2.a_2.e_4
        c0.c_2.x(restartGroup, columnLocals, setLocals)
        val setKeyHash = w2.e_2.a_2.i
        if (restartGroup.O || restartGroup.w() != columnKeyHash) {
            android.support.v4.media.e_2.f(columnKeyHash, restartGroup, columnKeyHash, setKeyHash)
        }
        h0_2.g(0, columnContent, p2_2(restartGroup), restartGroup, 2058660585, 924767935)

        // The inner box is built on an empty Modifier with alignment b2.b_2.a_2.a. leadingIcon is
        // copied into leading so the surface lambda captures this value and not the var.
        restartGroup.v(733328855)
        val emptyModifier = Modifier
        val topStart = b2.b_2.a_2.a
        val boxPolicy = g_2.c(topStart, false, restartGroup)
        restartGroup.v(-1323940314)
        val boxKeyHash = restartGroup.P
        val boxLocals = restartGroup.Q()
        val leading = leadingIcon
        val boxContent = s_2.a(emptyModifier)
        if (restartGroup.a !is p1.d_2) {
            f2.f_2.I()
            throw NullPointerException()
        }
        restartGroup.C()
        if (restartGroup.O) {
            restartGroup.J(nodeFactory)
        } else {
            restartGroup.p()
        }
        c0.c_2.x(restartGroup, boxPolicy, setMeasurePolicy)
        c0.c_2.x(restartGroup, boxLocals, setLocals)
        if (restartGroup.O || restartGroup.w() != boxKeyHash) {
            android.support.v4.media.e_2.f(boxKeyHash, restartGroup, boxKeyHash, setKeyHash)
        }
        androidx.appcompat.widget.d_2.h(0, boxContent, p2_2(restartGroup), restartGroup, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        restartGroup.v(2066619385)
        // enabled is boxed to Any so it can go through K like the other probes.
        val enabledBoxed: Any = enabled
        restartGroup.v(511388516)
        // Kotlin's or on Booleans does not short-circuit, so both probes run every time. A new
        // click lambda is built and handed to q() only when either probe returns true or w()
        // returned the j_2.a_2.a marker; otherwise the earlier lambda is reused.
        val clickChanged = restartGroup.K(enabledBoxed) or restartGroup.K(onClick)
        var clickAction: Any? = restartGroup.w()
        if (clickChanged || clickAction === j_2.a_2.a) {
            // isEnabled fixes enabled when the lambda is built; since K(enabledBoxed) is one of
            // the probes, a true result for it yields a fresh lambda with the new value.
            val isEnabled = enabled
            // Clicks are ignored while the button is disabled
            clickAction = { if (isEnabled) onClick() }
            restartGroup.q(clickAction)
        }
        restartGroup.U(false)
        val surfaceClick = clickAction as (() -> Unit)?
        val surfaceModifier = androidx.compose.foundation.layout.a_2.b(
            androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.f_2.t(emptyModifier, null, 3),
                innerPadding
            ),
            1f
        )
        // These !! reads throw NullPointerException if colors, elevation or border is null, which
        // happens when a caller passes null without setting the matching changed2 bit. The single
        // elevation value is passed to q2_2.b twice, and the border becomes a stroke from its
        // color and width.
        val surfaceColor = colors!!.backgroundColor
        val surfaceElevation = elevation!!.defaultElevation
        val borderWidth = border!!.width
        val borderStroke = c0.c_2.a(border.color, borderWidth)
        // iconChanged keeps dirty1 for the surface lambda, which reads slots out of it.
        val iconChanged = dirty1
        val surfaceContent = { content: j_2, contentChanged: Int ->
            if ((contentChanged and 11) == 2 && content.j()) {
                // Taken when contentChanged and 11 equals 2 and j() returns true, meaning bit 1 is
                // set and bits 0 and 3 are clear. For example 2 and 6 both match because bit 2
                // lies outside mask 11, while 3 and 10 do not.
                content.E()
            } else {
                // shr 9 and 14 moves leadingIcon's slot from bits 10 to 12 of dirty1 into bits 1
                // to 3. With no leading icon the lambda draws ic_launcher_background through
                // o0_2.a, with f_2.h(Modifier, 100f) and placeholderBackground wrapped by
                // foundation.c_2.c.
                if (leading != null) {
                    content.v(153462577)
                    leading(content, iconChanged shr 9 and 14)
                } else {
                    content.v(153462589)
                    o0_2.a(
                        b3.b_2.a(norletor.lannenix.petjokes.humantodog.R.drawable.ic_launcher_background, content),
                        null,
                        androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.layout.f_2.h(Modifier, 100f),
                            placeholderBackground
                        ),
                        null, u2.f_2.a_2.a, 0f,
                        null, content, 24632, 104
                    )
                }
                content.I()
            }
        }
        // dirty shr 9 and 7168 moves shape's slot from bits 19 to 21 into bits 10 to 12, and
        // iconChanged shl 21 and 1879048192 moves interactionSource's slot from bits 7 to 9 into
        // bits 28 to 30. Example: a true shape probe leaves 1048576 in dirty; shifted right by 9
        // that is 2048, which survives the 7168 mask.
        q2_2.b(
            surfaceClick,
            surfaceModifier,
            false,
            shape,
            surfaceColor,
            0L,
            surfaceElevation,
            surfaceElevation,
            borderStroke,
            interactionSource,
            x1.b_2.b(restartGroup, -957809522, surfaceContent),
            restartGroup,
            (dirty shr 9 and 7168) or (iconChanged shl 21 and 1879048192),
            36
        )
        restartGroup.v(980970824)
        // The trailing icon gets its own box only when trailingIcon is non-null; boxScope.b places
        // its modifier at b2.b_2.a_2.c, and iconContentPadding is applied with f_2.n.
        if (trailingIcon != null) {
            val trailingModifier = androidx.compose.foundation.layout.f_2.n(
                boxScope.b(emptyModifier, b2.b_2.a_2.c),
                iconContentPadding
            )
            restartGroup.v(733328855)
            val trailingPolicy = g_2.c(topStart, false, restartGroup)
            restartGroup.v(-1323940314)
            val trailingKeyHash = restartGroup.P
            val trailingLocals = restartGroup.Q()
            val trailingContent = s_2.a(trailingModifier)
            if (restartGroup.a !is p1.d_2) {
                f2.f_2.I()
                throw NullPointerException()
            }
            restartGroup.C()
            if (restartGroup.O) {
                restartGroup.J(nodeFactory)
            } else {
                restartGroup.p()
            }
            c0.c_2.x(restartGroup, trailingPolicy, setMeasurePolicy)
            c0.c_2.x(restartGroup, trailingLocals, setLocals)
            if (restartGroup.O || restartGroup.w() != trailingKeyHash) {
                android.support.v4.media.e_2.f(trailingKeyHash, restartGroup, trailingKeyHash, setKeyHash)
            }
            h0_2.g(0, trailingContent, p2_2(restartGroup), restartGroup, 2058660585, -425863752)
            // iconChanged shr 15 and 14 hands trailingIcon's slot, bits 16 to 18 of dirty1, to
            // c_2.g as bits 1 to 3.
            android.support.v4.media.c_2.g(iconChanged shr 15 and 14, trailingIcon, restartGroup, false, false, true)
            restartGroup.U(false)
            restartGroup.U(false)
        }
        androidx.media3.exoplayer.trackselection.f_2.i(restartGroup, false, false, false, true)
        restartGroup.U(false)
        restartGroup.U(false)
        // The text label is the column's second child. contentPadding goes through e_2.d, b0_2.a
        // receives colors.textColor and style, and dirty shr 6 and 14 forwards the text slot from
        // bits 7 to 9 as bits 1 to 3.
        v_2.b(
            text,
            androidx.compose.foundation.layout.e_2.d(emptyModifier, contentPadding),
            0L, 0L, null, null, null, 0L, null, null,
            0L,
            0,
            false,
            0,
            0,
            null,
            b0_2.a(
                0,
                16777214,
                colors.textColor,
                0L,
                0L,
                0L,
                null,
                null,
                style,
                null,
                null,
                null
            ),
            restartGroup,
            dirty shr 6 and 14, 0, 65532
        )
        androidx.media3.exoplayer.trackselection.f_2.i(restartGroup, false, false, true, false)
        restartGroup.U(false)
    }

    // When Y() returns a scope, its d receives a lambda that calls textButton again with a new
    // composer and the current locals, defaults included. changed is passed with bit 0 set through
    // p2.c_2.A, changed1 through A, and changed2 as given, so the default bits stay set. The
    // default block is passed over only if the arriving changed has bit 0 set and c0() returns
    // false.
    val scope = restartGroup.Y()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            textButton(
                onClick,
                modifier,
                text,
                style,
                contentPadding,
                enabled,
                shape,
                colors,
                elevation,
                border,
                innerPadding,
                outerPadding,
                interactionSource,
                leadingIcon,
                iconContentPadding,
                trailingIcon,
                nextComposer,
                p2.c_2.A(changed or 1),
                p2.c_2.A(changed1),
                changed2
            )
        }
    }
}

/**
 * Takes the same parameters, bits and slot layout as textButton and runs the same steps; the group
 * keys and the default shape differ.
 */
fun textButtonStyled(
    onClick: () -> Unit,
    modifier: Modifier?,
    text: String?,
    style: b0_2?,
    contentPadding: b1_2?,
    enabled: Boolean,
    shape: t0_2?,
    colors: HakiItemColors?,
    elevation: HakiElevation?,
    border: HakiBorder?,
    innerPadding: b1_2?,
    outerPadding: b1_2?,
    interactionSource: m_2?,
    leadingIcon: ((j_2, Int) -> Unit)?,
    iconContentPadding: Float,
    trailingIcon: ((j_2, Int) -> Unit)?,
    composer: j_2,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    var modifier = modifier
    var text = text
    var style = style
    var contentPadding = contentPadding
    var enabled = enabled
    var shape = shape
    var colors = colors
    var elevation = elevation
    var border = border
    var innerPadding = innerPadding
    var outerPadding = outerPadding
    var interactionSource = interactionSource
    var leadingIcon = leadingIcon
    var iconContentPadding = iconContentPadding
    var trailingIcon = trailingIcon
    var dirty = changed
    var dirty1 = changed1
    val restartGroup = composer.i(-895770867)
    // Same slots as textButton: a default bit writes 6, 48 or 384, and an empty slot takes the
    // probe's higher value on true and the lower one on false.
    if ((changed2 and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (restartGroup.y(onClick)) 4 else 2)
    }

    if ((changed2 and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (restartGroup.K(modifier)) 32 else 16)
    }

    if ((changed2 and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (restartGroup.K(text)) 256 else 128)
    }

    // style, shape, colors, elevation and border again get the low slot value whenever their
    // default bit is set, and are probed only otherwise.
    if ((changed and 7168) == 0) {
        dirty = dirty or (if ((changed2 and 8) == 0 && restartGroup.K(style)) 2048 else 1024)
    }

    if ((changed2 and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or (if (restartGroup.K(contentPadding)) 16384 else 8192)
    }

    if ((changed2 and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 458752) == 0) {
        dirty = dirty or (if (restartGroup.a(enabled)) 131072 else 65536)
    }

    if ((changed and 3670016) == 0) {
        dirty =
            dirty or (if ((changed2 and 64) == 0 && restartGroup.K(shape)) 1048576 else 524288)
    }

    if ((changed and 29360128) == 0) {
        dirty =
            dirty or (if ((changed2 and 128) == 0 && restartGroup.K(colors)) 8388608 else 4194304)
    }

    if ((changed and 234881024) == 0) {
        dirty =
            dirty or (if ((changed2 and 256) == 0 && restartGroup.K(elevation)) 67108864 else 33554432)
    }

    if ((changed and 1879048192) == 0) {
        dirty =
            dirty or (if ((changed2 and 512) == 0 && restartGroup.K(border)) 536870912 else 268435456)
    }

    // dirty1 starts at bit 1 with innerPadding and ends with trailingIcon in bits 16 to 18, as in
    // textButton.
    if ((changed2 and 1024) != 0) {
        dirty1 = changed1 or 6
    } else {
        if ((changed1 and 14) == 0) {
            dirty1 = changed1 or (if (restartGroup.K(innerPadding)) 4 else 2)
        }
    }

    if ((changed2 and 2048) != 0) {
        dirty1 = dirty1 or 48
    } else {
        if ((changed1 and 112) == 0) {
            dirty1 = dirty1 or (if (restartGroup.K(outerPadding)) 32 else 16)
        }
    }

    if ((changed2 and 4096) != 0) {
        dirty1 = dirty1 or 384
    } else {
        if ((changed1 and 896) == 0) {
            dirty1 = dirty1 or (if (restartGroup.K(interactionSource)) 256 else 128)
        }
    }

    if ((changed2 and 8192) != 0) {
        dirty1 = dirty1 or 3072
    } else {
        if ((changed1 and 7168) == 0) {
            dirty1 = dirty1 or (if (restartGroup.y(leadingIcon)) 2048 else 1024)
        }
    }

    if ((changed2 and 16384) != 0) {
        dirty1 = dirty1 or 24576
    } else {
        if ((changed1 and 57344) == 0) {
            dirty1 =
                dirty1 or (if (restartGroup.b(iconContentPadding)) 16384 else 8192)
        }
    }

    if ((changed2 and 32768) != 0) {
        dirty1 = dirty1 or 196608
    } else {
        if ((changed1 and 458752) == 0) {
            dirty1 = dirty1 or (if (restartGroup.y(trailingIcon)) 131072 else 65536)
        }
    }

    // Nothing changed since the last composition: skip the body
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b6db) == 74898 && restartGroup.j()) {
        // Skip path: requires the same masked patterns 306783378 and 74898 plus j(), so any probe
        // returning true forces the body to run.
        restartGroup.E()
    } else {
        restartGroup.q0()
        // Bit 0 of changed with c0() false keeps the values passed in, including defaults captured
        // by an earlier restart lambda, and only clears the computed-default slots.
        if ((changed and 1) != 0 && !restartGroup.c0()) {
            restartGroup.E()
            if ((changed2 and 8) != 0) {
                dirty = (dirty and 7168.inv())
            }
            if ((changed2 and 64) != 0) {
                dirty = (dirty and 3670016.inv())
            }
            if ((changed2 and 128) != 0) {
                dirty = dirty and -29360129
            }
            if ((changed2 and 256) != 0) {
                dirty = dirty and -234881025
            }
            if ((changed2 and 512) != 0) {
                dirty = dirty and -1879048193
            }
        } else {
            modifier =
                if ((changed2 and 2) != 0) Modifier else modifier
            text =
                if ((changed2 and 4) != 0) "" else text
            if ((changed2 and 8) != 0) {
                style = b0_2(
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    3,
                    0L,
                    16744447
                )
                dirty = (dirty and 7168.inv())
            }

            if ((changed2 and 16) != 0) {
                contentPadding = c1_2(
                    4f,
                    4f,
                    4f,
                    4f
                )
            }

            if ((changed2 and 32) != 0) {
                enabled = true
            }

            if ((changed2 and 64) != 0) {
                // This default shape comes from rememberDefaultPainter(restartGroup) rather than
                // f_2.a, so it runs inside this group whenever the default block runs.
                shape = rememberDefaultPainter(restartGroup)
                dirty = (dirty and 3670016.inv())
            }

            if ((changed2 and 128) != 0) {
                colors =
                    defaultSelectedTextStyle(0L, restartGroup, 31)
                dirty = dirty and -29360129
            }

            if ((changed2 and 256) != 0) {
                elevation =
                    defaultPadding(restartGroup)
                dirty = dirty and -234881025
            }

            if ((changed2 and 512) != 0) {
                border =
                    defaultBorder(0f, 0L, restartGroup, 3)
                dirty = dirty and -1879048193
            }

            innerPadding =
                if ((changed2 and 1024) != 0) ThemeDefaultsKt_smallShape else innerPadding
            outerPadding =
                if ((changed2 and 2048) != 0) ThemeDefaultsKt_largeShape else outerPadding
            // As in textButton, the stored value from w() is reused unless it is the j_2.a_2.a
            // marker.
            if ((changed2 and 4096) != 0) {
                restartGroup.v(-492369756)
                val remembered = restartGroup.w()
                val value = if (remembered === j_2.a_2.a) ag.f_2.g(restartGroup) else remembered
                restartGroup.U(false)
                interactionSource = value as m_2?
            }

            if ((changed2 and 8192) != 0) {
                leadingIcon = null
            }

            if ((changed2 and 16384) != 0) {
                iconContentPadding = 40f
            }

            if ((changed2 and 32768) != 0) {
                trailingIcon = null
            }
        }
        restartGroup.V()

        val columnModifier = androidx.compose.foundation.layout.e_2.d(
            androidx.compose.foundation.layout.f_2.t(modifier, null, 3),
            outerPadding
        )
        val horizontalAlignment = b2.b_2.a_2.n
        restartGroup.v(-483455358)
        val columnPolicy = n_2.a(y0.b_2.c, horizontalAlignment, restartGroup)
        restartGroup.v(-1323940314)
        val columnKeyHash = restartGroup.P
        val columnLocals = restartGroup.Q()
        val nodeFactory = w2.e_2.a_2.b_4
        val columnContent = s_2.a(columnModifier)
        if (restartGroup.a !is p1.d_2) {
            f2.f_2.I()
            throw NullPointerException()
        }
        restartGroup.C()
        if (restartGroup.O) {
            restartGroup.J(nodeFactory)
        } else {
            restartGroup.p()
        }
        val setMeasurePolicy = w2.e_2.a_2.f_4
        c0.c_2.x(restartGroup, columnPolicy, setMeasurePolicy)
        val setLocals = w2.e_2.a_2.e_4
        c0.c_2.x(restartGroup, columnLocals, setLocals)
        val setKeyHash = w2.e_2.a_2.i
        if (restartGroup.O || restartGroup.w() != columnKeyHash) {
            android.support.v4.media.e_2.f(columnKeyHash, restartGroup, columnKeyHash, setKeyHash)
        }
        h0_2.g(0, columnContent, p2_2(restartGroup), restartGroup, 2058660585, -1333636093)

        restartGroup.v(733328855)
        val emptyModifier = Modifier
        val topStart = b2.b_2.a_2.a
        val boxPolicy = g_2.c(topStart, false, restartGroup)
        restartGroup.v(-1323940314)
        val boxKeyHash = restartGroup.P
        val boxLocals = restartGroup.Q()
        val leading = leadingIcon
        val boxContent = s_2.a(emptyModifier)
        if (restartGroup.a !is p1.d_2) {
            f2.f_2.I()
            throw NullPointerException()
        }
        restartGroup.C()
        if (restartGroup.O) {
            restartGroup.J(nodeFactory)
        } else {
            restartGroup.p()
        }
        c0.c_2.x(restartGroup, boxPolicy, setMeasurePolicy)
        c0.c_2.x(restartGroup, boxLocals, setLocals)
        if (restartGroup.O || restartGroup.w() != boxKeyHash) {
            android.support.v4.media.e_2.f(boxKeyHash, restartGroup, boxKeyHash, setKeyHash)
        }
        androidx.appcompat.widget.d_2.h(0, boxContent, p2_2(restartGroup), restartGroup, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        restartGroup.v(-944793207)
        val enabledBoxed: Any = enabled
        restartGroup.v(511388516)
        // Both probes run because or does not short-circuit; the click lambda is rebuilt when
        // enabled or onClick probes true.
        val clickChanged = restartGroup.K(enabledBoxed) or restartGroup.K(onClick)
        var clickAction: Any? = restartGroup.w()
        if (clickChanged || clickAction === j_2.a_2.a) {
            val isEnabled = enabled
            // Clicks are ignored while the button is disabled
            clickAction = { if (isEnabled) onClick() }
            restartGroup.q(clickAction)
        }
        restartGroup.U(false)
        val surfaceClick = clickAction as (() -> Unit)?
        val surfaceModifier = androidx.compose.foundation.layout.a_2.b(
            androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.f_2.t(emptyModifier, null, 3),
                innerPadding
            ),
            1f
        )
        // A null colors, elevation or border that reaches here without its default bit throws
        // NullPointerException.
        val surfaceColor = colors!!.backgroundColor
        val surfaceElevation = elevation!!.defaultElevation
        val borderWidth = border!!.width
        val borderStroke = c0.c_2.a(border.color, borderWidth)
        val iconChanged = dirty1
        val surfaceContent = { content: j_2, contentChanged: Int ->
            if ((contentChanged and 11) == 2 && content.j()) {
                // Same test as textButton's surface lambda: contentChanged and 11 must equal 2, so
                // 2 and 6 skip while 3 does not.
                content.E()
            } else {
                if (leading != null) {
                    content.v(1042427085)
                    // leading receives bits 10 to 12 of dirty1 moved down to bits 1 to 3.
                    leading(content, iconChanged shr 9 and 14)
                } else {
                    content.v(1042427097)
                    o0_2.a(
                        b3.b_2.a(norletor.lannenix.petjokes.humantodog.R.drawable.ic_launcher_background, content),
                        null,
                        androidx.compose.foundation.c_2.c(
                            androidx.compose.foundation.layout.f_2.h(Modifier, 100f),
                            placeholderBackground
                        ),
                        null, u2.f_2.a_2.a, 0f,
                        null, content, 24632, 104
                    )
                }
                content.I()
            }
        }
        // Flags carry shape's slot in bits 10 to 12 and interactionSource's slot in bits 28 to 30,
        // shifted exactly as in textButton.
        q2_2.b(
            surfaceClick,
            surfaceModifier,
            false,
            shape,
            surfaceColor,
            0L,
            surfaceElevation,
            surfaceElevation,
            borderStroke,
            interactionSource,
            x1.b_2.b(restartGroup, 872929108, surfaceContent),
            restartGroup,
            (dirty shr 9 and 7168) or (iconChanged shl 21 and 1879048192),
            36
        )
        restartGroup.v(-974230300)
        // The trailing box is built only for a non-null trailingIcon, aligned by b2.b_2.a_2.c and
        // sized with iconContentPadding through f_2.n.
        if (trailingIcon != null) {
            val trailingModifier = androidx.compose.foundation.layout.f_2.n(
                boxScope.b(emptyModifier, b2.b_2.a_2.c),
                iconContentPadding
            )
            restartGroup.v(733328855)
            val trailingPolicy = g_2.c(topStart, false, restartGroup)
            restartGroup.v(-1323940314)
            val trailingKeyHash = restartGroup.P
            val trailingLocals = restartGroup.Q()
            val trailingContent = s_2.a(trailingModifier)
            if (restartGroup.a !is p1.d_2) {
                f2.f_2.I()
                throw NullPointerException()
            }
            restartGroup.C()
            if (restartGroup.O) {
                restartGroup.J(nodeFactory)
            } else {
                restartGroup.p()
            }
            c0.c_2.x(restartGroup, trailingPolicy, setMeasurePolicy)
            c0.c_2.x(restartGroup, trailingLocals, setLocals)
            if (restartGroup.O || restartGroup.w() != trailingKeyHash) {
                android.support.v4.media.e_2.f(trailingKeyHash, restartGroup, trailingKeyHash, setKeyHash)
            }
            h0_2.g(0, trailingContent, p2_2(restartGroup), restartGroup, 2058660585, -1412547862)
            android.support.v4.media.c_2.g(iconChanged shr 15 and 14, trailingIcon, restartGroup, false, false, true)
            restartGroup.U(false)
            restartGroup.U(false)
        }
        androidx.media3.exoplayer.trackselection.f_2.i(restartGroup, false, false, false, true)
        restartGroup.U(false)
        restartGroup.U(false)
        // The label goes last, forwarding the text slot with dirty shr 6 and 14.
        v_2.b(
            text,
            androidx.compose.foundation.layout.e_2.d(emptyModifier, contentPadding),
            0L, 0L, null, null, null, 0L, null, null,
            0L,
            0,
            false,
            0,
            0,
            null,
            b0_2.a(
                0,
                16777214,
                colors.textColor,
                0L,
                0L,
                0L,
                null,
                null,
                style,
                null,
                null,
                null
            ),
            restartGroup,
            dirty shr 6 and 14, 0, 65532
        )
        androidx.media3.exoplayer.trackselection.f_2.i(restartGroup, false, false, true, false)
        restartGroup.U(false)
    }

    // The restart lambda re-calls textButtonStyled with the filled-in locals, so defaults computed
    // in this call are passed back as values while changed2 is passed as given.
    val scope = restartGroup.Y()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            textButtonStyled(
                onClick,
                modifier,
                text,
                style,
                contentPadding,
                enabled,
                shape,
                colors,
                elevation,
                border,
                innerPadding,
                outerPadding,
                interactionSource,
                leadingIcon,
                iconContentPadding,
                trailingIcon,
                nextComposer,
                p2.c_2.A(changed or 1),
                p2.c_2.A(changed1),
                changed2
            )
        }
    }
}

/**
 * alignment sits between shape and colors, which moves later slots. colors takes bits 25 to 27 and
 * elevation bits 28 to 30 of dirty, border's slot is bits 1 to 3 of dirty1, and innerPadding
 * starts at bit 4. The changed2 bits run 128 for alignment, 256 colors, 512 elevation, 1024
 * border, up to 65536 for trailingIcon.
 */
fun textButtonAligned(
    onClick: () -> Unit,
    modifier: Modifier?,
    text: String?,
    style: b0_2?,
    contentPadding: b1_2?,
    enabled: Boolean,
    shape: t0_2?,
    alignment: b2.b_2?,
    colors: HakiItemColors?,
    elevation: HakiElevation?,
    border: HakiBorder?,
    innerPadding: b1_2?,
    outerPadding: b1_2?,
    interactionSource: m_2?,
    leadingIcon: ((j_2, Int) -> Unit)?,
    iconContentPadding: Float,
    trailingIcon: ((j_2, Int) -> Unit)?,
    composer: j_2,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    var modifier = modifier
    var text = text
    var style = style
    var contentPadding = contentPadding
    var enabled = enabled
    var shape = shape
    var alignment = alignment
    var colors = colors
    var elevation = elevation
    var border = border
    var innerPadding = innerPadding
    var outerPadding = outerPadding
    var interactionSource = interactionSource
    var leadingIcon = leadingIcon
    var iconContentPadding = iconContentPadding
    var trailingIcon = trailingIcon
    var dirty = changed
    var dirty1 = changed1
    val restartGroup = composer.i(-564341005)
    if ((changed2 and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (restartGroup.y(onClick)) 4 else 2)
    }

    if ((changed2 and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (restartGroup.K(modifier)) 32 else 16)
    }

    if ((changed2 and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (restartGroup.K(text)) 256 else 128)
    }

    if ((changed and 7168) == 0) {
        dirty = dirty or (if ((changed2 and 8) == 0 && restartGroup.K(style)) 2048 else 1024)
    }

    if ((changed2 and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or (if (restartGroup.K(contentPadding)) 16384 else 8192)
    }

    if ((changed2 and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 458752) == 0) {
        dirty = dirty or (if (restartGroup.a(enabled)) 131072 else 65536)
    }

    if ((changed and 3670016) == 0) {
        dirty =
            dirty or (if ((changed2 and 64) == 0 && restartGroup.K(shape)) 1048576 else 524288)
    }

    // alignment is a plain value, so a set bit 128 writes 12582912, which is 6 shifted into bits
    // 22 to 24.
    if ((changed2 and 128) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 29360128) == 0) {
        dirty = dirty or (if (restartGroup.K(alignment)) 8388608 else 4194304)
    }

    // The colors slot at bits 25 to 27 gets 33554432 when bit 256 is set and otherwise depends on
    // K(colors).
    if ((changed and 234881024) == 0) {
        dirty =
            dirty or (if ((changed2 and 256) == 0 && restartGroup.K(colors)) 67108864 else 33554432)
    }

    // innerPadding's slot is bits 4 to 6 of dirty1 here; this first write builds from changed1.
    if ((changed2 and 2048) != 0) {
        dirty1 = changed1 or 48
    } else {
        if ((changed1 and 112) == 0) {
            dirty1 = changed1 or (if (restartGroup.K(innerPadding)) 32 else 16)
        }
    }

    if ((changed2 and 4096) != 0) {
        dirty1 = dirty1 or 384
    } else {
        if ((changed1 and 896) == 0) {
            dirty1 = dirty1 or (if (restartGroup.K(outerPadding)) 256 else 128)
        }
    }

    // leadingIcon uses bits 13 to 15, iconContentPadding bits 16 to 18 and trailingIcon bits 19 to
    // 21 of dirty1.
    if ((changed2 and 16384) != 0) {
        dirty1 = dirty1 or 24576
    } else {
        if ((changed1 and 57344) == 0) {
            dirty1 = dirty1 or (if (restartGroup.y(leadingIcon)) 16384 else 8192)
        }
    }

    if ((changed2 and 32768) != 0) {
        dirty1 = dirty1 or 196608
    } else {
        if ((changed1 and 458752) == 0) {
            dirty1 =
                dirty1 or (if (restartGroup.b(iconContentPadding)) 131072 else 65536)
        }
    }

    if ((changed2 and 65536) != 0) {
        dirty1 = dirty1 or 1572864
    } else {
        if ((changed1 and 3670016) == 0) {
            dirty1 = dirty1 or (if (restartGroup.y(trailingIcon)) 1048576 else 524288)
        }
    }

    // Nothing changed since the last composition: skip the body
    if ((dirty and 0xb6db6db) == 38347922 && (dirty1 and 0x2da2d1) == 598160 && restartGroup.j()) {
        // Here dirty masked by 0xb6db6db must equal 38347922, the pattern with the lowest bit set
        // per slot over bits 0 to 27. dirty1 masked by 0x2da2d1 must equal 598160, which checks
        // bit 0 and the slots starting at bits 4, 7, 13, 16 and 19.
        restartGroup.E()
    } else {
        restartGroup.q0()
        // On this path the computed-default slots are cleared in their places for this layout,
        // with border's slot in dirty1.
        if ((changed and 1) != 0 && !restartGroup.c0()) {
            restartGroup.E()
            if ((changed2 and 8) != 0) {
                dirty = (dirty and 7168.inv())
            }
            if ((changed2 and 64) != 0) {
                dirty = (dirty and 3670016.inv())
            }
            if ((changed2 and 256) != 0) {
                dirty = dirty and -234881025
            }
            if ((changed2 and 512) != 0) {
                dirty = dirty and -1879048193
            }
            if ((changed2 and 1024) != 0) {
                // border's slot is bits 1 to 3 of dirty1, so 14.inv() clears it.
                dirty1 = dirty1 and 14.inv()
            }
        } else {
            modifier =
                if ((changed2 and 2) != 0) Modifier else modifier
            text =
                if ((changed2 and 4) != 0) "" else text
            if ((changed2 and 8) != 0) {
                style = b0_2(
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    3,
                    0L,
                    16744447
                )
                dirty = (dirty and 7168.inv())
            }

            if ((changed2 and 16) != 0) {
                contentPadding = c1_2(
                    4f,
                    4f,
                    4f,
                    4f
                )
            }

            if ((changed2 and 32) != 0) {
                enabled = true
            }

            if ((changed2 and 64) != 0) {
                // The default shape comes from rememberDefaultPainter(restartGroup), as in
                // textButtonStyled.
                shape = rememberDefaultPainter(restartGroup)
                dirty = (dirty and 3670016.inv())
            }

            // alignment defaults to b2.b_2.a_2.e, the same value later used as center for the box.
            alignment =
                if ((changed2 and 128) != 0) b2.b_2.a_2.e else alignment
            if ((changed2 and 256) != 0) {
                colors =
                    defaultSelectedTextStyle(0L, restartGroup, 31)
                // -234881025 clears bits 25 to 27, the colors slot in this function; the elevation
                // default below clears bits 28 to 30.
                dirty = dirty and -234881025
            }

            if ((changed2 and 512) != 0) {
                elevation =
                    defaultPadding(restartGroup)
                dirty = dirty and -1879048193
            }

            if ((changed2 and 1024) != 0) {
                border =
                    defaultBorder(0f, 0L, restartGroup, 3)
                dirty1 = dirty1 and 14.inv()
            }

            innerPadding =
                if ((changed2 and 2048) != 0) ThemeDefaultsKt_smallShape else innerPadding
            outerPadding =
                if ((changed2 and 4096) != 0) ThemeDefaultsKt_largeShape else outerPadding
            if ((changed2 and 8192) != 0) {
                restartGroup.v(-492369756)
                val remembered = restartGroup.w()
                val value = if (remembered === j_2.a_2.a) ag.f_2.g(restartGroup) else remembered
                restartGroup.U(false)
                interactionSource = value as m_2?
            }

            if ((changed2 and 16384) != 0) {
                leadingIcon = null
            }

            if ((changed2 and 32768) != 0) {
                iconContentPadding = 40f
            }

            if ((changed2 and 65536) != 0) {
                trailingIcon = null
            }
        }
        restartGroup.V()

        // Unlike the other two functions, modifier goes straight to e_2.d with outerPadding, with
        // no f_2.t step.
        val columnModifier =
            androidx.compose.foundation.layout.e_2.d(modifier, outerPadding)
        val horizontalAlignment = b2.b_2.a_2.n
        restartGroup.v(-483455358)
        val columnPolicy = n_2.a(y0.b_2.c, horizontalAlignment, restartGroup)
        restartGroup.v(-1323940314)
        val columnKeyHash = restartGroup.P
        val columnLocals = restartGroup.Q()
        val nodeFactory = w2.e_2.a_2.b_4
        val columnContent = s_2.a(columnModifier)
        if (restartGroup.a !is p1.d_2) {
            f2.f_2.I()
            throw NullPointerException()
        }
        restartGroup.C()
        if (restartGroup.O) {
            restartGroup.J(nodeFactory)
        } else {
            restartGroup.p()
        }
        val setMeasurePolicy = w2.e_2.a_2.f_4
        c0.c_2.x(restartGroup, columnPolicy, setMeasurePolicy)
        val setLocals = w2.e_2.a_2.e_4
        c0.c_2.x(restartGroup, columnLocals, setLocals)
        val setKeyHash = w2.e_2.a_2.i
        if (restartGroup.O || restartGroup.w() != columnKeyHash) {
            android.support.v4.media.e_2.f(columnKeyHash, restartGroup, columnKeyHash, setKeyHash)
        }
        h0_2.g(0, columnContent, p2_2(restartGroup), restartGroup, 2058660585, -288257559)

        val center = b2.b_2.a_2.e
        val emptyModifier = Modifier
        // The box modifier chain applies innerPadding through e_2.d and a_2.b with 1f, then
        // c0.c_2.g with shape; the color background and the click are layered on afterwards.
        // colors!! below throws NullPointerException for a null colors before any click lambda is
        // built.
        val clippedModifier = c0.c_2.g(
            androidx.compose.foundation.layout.a_2.b(
                androidx.compose.foundation.layout.e_2.d(emptyModifier, innerPadding),
                1f
            ),
            shape
        )
        // Gradient from the translucent to the opaque background color
        val gradientColors = arrayOf(
            w_2(w_2.b(colors!!.backgroundColor, 0.4f)),
            w_2(colors.backgroundColor)
        )
        // d8.b_2.D turns the two-element array into colorList, which m0_2 takes with g2.c_2.d,
        // Float.POSITIVE_INFINITY and 0.
        val colorList = d8.b_2.D(gradientColors)
        val gradientEnd = g2.c_2.d
        val backgroundModifier = androidx.compose.foundation.c_2.a(
            clippedModifier,
            m0_2(colorList, gradientEnd, Float.POSITIVE_INFINITY, 0)
        )
        val enabledBoxed: Any = enabled
        // The click lambda is cached and rebuilt under the same rule as in textButton, but here it
        // is attached with e_2.c (false, 7) on backgroundModifier instead of going to q2_2.b.
        restartGroup.v(511388516)
        val clickChanged = restartGroup.K(enabledBoxed) or restartGroup.K(onClick)
        var clickAction: Any? = restartGroup.w()
        if (clickChanged || clickAction === j_2.a_2.a) {
            val isEnabled = enabled
            // Clicks are ignored while the button is disabled
            clickAction = { if (isEnabled) onClick() }
            restartGroup.q(clickAction)
        }
        restartGroup.U(false)
        val clickableModifier = androidx.compose.foundation.e_2.c(
            backgroundModifier,
            false,
            clickAction as (() -> Unit)?,
            7
        )
        restartGroup.v(733328855)
        // This box uses center (b2.b_2.a_2.e) for its policy, where the other two functions use
        // b2.b_2.a_2.a.
        val boxPolicy = g_2.c(center, false, restartGroup)
        restartGroup.v(-1323940314)
        val boxKeyHash = restartGroup.P
        val boxLocals = restartGroup.Q()
        val boxContent = s_2.a(clickableModifier)
        if (restartGroup.a !is p1.d_2) {
            f2.f_2.I()
            throw NullPointerException()
        }
        restartGroup.C()
        if (restartGroup.O) {
            restartGroup.J(nodeFactory)
        } else {
            restartGroup.p()
        }
        c0.c_2.x(restartGroup, boxPolicy, setMeasurePolicy)
        c0.c_2.x(restartGroup, boxLocals, setLocals)
        if (restartGroup.O || restartGroup.w() != boxKeyHash) {
            android.support.v4.media.e_2.f(boxKeyHash, restartGroup, boxKeyHash, setKeyHash)
        }
        androidx.appcompat.widget.d_2.h(0, boxContent, p2_2(restartGroup), restartGroup, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        restartGroup.v(-989323921)
        // leadingIcon is called directly in the box with restartGroup rather than inside a surface
        // lambda. dirty1 shr 12 and 14 moves its slot from bits 13 to 15 into bits 1 to 3; a true
        // probe leaves 16384, which becomes 4.
        if (leadingIcon != null) {
            restartGroup.v(2040038292)
            leadingIcon(
                restartGroup,
                (dirty1 shr 12 and 14)
            )
            restartGroup.U(false)
        } else {
            restartGroup.v(2040038304)
            // The fallback image is placed at center through boxScope.b, wrapped by f_2.h with
            // 100f and by foundation.c_2.c with placeholderBackground.
            o0_2.a(
                b3.b_2.a(norletor.lannenix.petjokes.humantodog.R.drawable.ic_launcher_background, restartGroup),
                null,
                androidx.compose.foundation.c_2.c(
                    androidx.compose.foundation.layout.f_2.h(
                        boxScope.b(emptyModifier, center),
                        100f
                    ),
                    placeholderBackground
                ),
                null, u2.f_2.a_2.a, 0f,
                null, restartGroup, 24632, 104
            )
            restartGroup.U(false)
        }
        restartGroup.v(1511022923)
        // The trailing icon's position comes from the alignment parameter, while its own box
        // policy keeps b2.b_2.a_2.a.
        if (trailingIcon != null) {
            val trailingModifier = androidx.compose.foundation.layout.f_2.n(
                boxScope.b(emptyModifier, alignment),
                iconContentPadding
            )
            restartGroup.v(733328855)
            val trailingPolicy = g_2.c(b2.b_2.a_2.a, false, restartGroup)
            restartGroup.v(-1323940314)
            val trailingKeyHash = restartGroup.P
            val trailingLocals = restartGroup.Q()
            val trailingContent = s_2.a(trailingModifier)
            if (restartGroup.a !is p1.d_2) {
                f2.f_2.I()
                throw NullPointerException()
            }
            restartGroup.C()
            if (restartGroup.O) {
                restartGroup.J(nodeFactory)
            } else {
                restartGroup.p()
            }
            c0.c_2.x(restartGroup, trailingPolicy, setMeasurePolicy)
            c0.c_2.x(restartGroup, trailingLocals, setLocals)
            if (restartGroup.O || restartGroup.w() != trailingKeyHash) {
                android.support.v4.media.e_2.f(trailingKeyHash, restartGroup, trailingKeyHash, setKeyHash)
            }
            h0_2.g(0, trailingContent, p2_2(restartGroup), restartGroup, 2058660585, -1474060729)
            // dirty1 shr 18 and 14 hands trailingIcon's slot, bits 19 to 21, to c_2.g; a true
            // probe leaves 1048576, which becomes 4.
            android.support.v4.media.c_2.g(dirty1 shr 18 and 14, trailingIcon, restartGroup, false, false, true)
            restartGroup.U(false)
            restartGroup.U(false)
        }
        androidx.media3.exoplayer.trackselection.f_2.i(restartGroup, false, false, false, true)
        restartGroup.U(false)
        restartGroup.U(false)
        // The label is the column's second child, styled from colors.textColor and style, with the
        // text slot forwarded by dirty shr 6 and 14.
        v_2.b(
            text,
            androidx.compose.foundation.layout.e_2.d(emptyModifier, contentPadding),
            0L, 0L, null, null, null, 0L, null, null,
            0L,
            0,
            false,
            0,
            0,
            null,
            b0_2.a(
                0,
                16777214,
                colors.textColor,
                0L,
                0L,
                0L,
                null,
                null,
                style,
                null,
                null,
                null
            ),
            restartGroup,
            dirty shr 6 and 14, 0, 65532
        )
        androidx.media3.exoplayer.trackselection.f_2.i(restartGroup, false, false, true, false)
        restartGroup.U(false)
    }

    // The restart lambda passes alignment in its place between shape and colors, with changed2 as
    // given, so the default bits line up with this function's layout.
    val scope = restartGroup.Y()
    if (scope != null) {
        scope.d = { nextComposer: j_2, _: Int ->
            textButtonAligned(
                onClick,
                modifier,
                text,
                style,
                contentPadding,
                enabled,
                shape,
                alignment,
                colors,
                elevation,
                border,
                innerPadding,
                outerPadding,
                interactionSource,
                leadingIcon,
                iconContentPadding,
                trailingIcon,
                nextComposer,
                p2.c_2.A(changed or 1),
                p2.c_2.A(changed1),
                changed2
            )
        }
    }
}
