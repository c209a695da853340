/*
 * Emits two clickable 24 dp round icons, chat then settings, leaving their arrangement to the
 * caller's layout.
 */
package app.slider

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import norletor.lannenix.petjokes.humantodog.R

/**
 * onChatClick is optional; when null the chat icon still takes its space and still reacts to taps,
 * but a tap does nothing.
 */
@Composable
fun ChatSettingsButtons(
    onChatClick: (() -> Unit)? = null,
    onSettingClick: () -> Unit
) {
    val chatPainter = painterResource(R.drawable.ic_chat)
    // Modifier order matters: the outer padding lies outside the circular clip, clickable comes
    // after the clip so the ripple is round, and the inner 6 dp padding makes the hit area 24 +
    // 2×6 = 36 dp.
    Image(
        chatPainter, null,
        Modifier
            .padding(vertical = 10.dp)
            .clip(CircleShape)
            // The chat icon keeps its place but is invisible without a chat action
            .alpha(if (onChatClick == null) 0f else 1f)
            .clickable { onChatClick?.invoke() }
            .padding(6.dp)
            .size(24.dp)
    )
    Image(
        painterResource(R.drawable.ic_setting), null,
        Modifier
            .padding(10.dp)
            .clip(CircleShape)
            .clickable { onSettingClick() }
            .padding(6.dp)
            .size(24.dp)
    )
}
