/*
 * Immutable anchor, alignment and pixel offsets for positioning a balloon.
 */
package balloon

import android.view.View

data class BalloonPlacement private constructor(
    val anchor: View,
    val subAnchors: List<View>,
    val align: BalloonAlign,
    val xOff: Int,
    val yOff: Int,
    val type: PlacementType
) {
    /**
     * The only public constructor: sub-anchors default to empty and type to CENTER.
     */
    constructor(
        anchor: View,
        align: BalloonAlign,
        xOff: Int,
        yOff: Int
    ) : this(anchor, emptyList(), align, xOff, yOff, PlacementType.CENTER)
}
