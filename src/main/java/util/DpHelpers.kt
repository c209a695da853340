/*
 * Compose helpers that convert pixel sizes to dp at the current density. At density 2, 300 px
 * becomes 150 dp. The Float variants return the raw dp number.
 */
package util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/** Pixels to dp at the current density. */
@Composable
fun toDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/** The height of a measured size, in dp. */
@Composable
fun IntSize.sizeInDp(): Dp = toDp(height)

@Composable
fun heightDp(size: IntSize): Float = toDp(size.height).value

@Composable
fun IntSize.widthInDp(): Float = toDp(width).value
