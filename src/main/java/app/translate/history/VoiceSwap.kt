/*
 * Draws two side-by-side cards for picking a translation direction, human to animal and animal to
 * human, where the animal picture is chosen by voiceIndex. swapVoiceRow hands each card its pair
 * of pictures and a flag, and swapVoiceButton draws one card. Both cards call the same onSwapped,
 * so the caller owns isSwapped and must flip it there.
 */
package app.translate.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SwapHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.clip as applyShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun swapVoiceRow(
  modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
  voiceIndex : Int = 0,   // 0 = dog, otherwise cat
  isSwapped: Boolean = false,
  onSwapped: () -> Unit
) {
  // Any voiceIndex other than 0, such as 1 or -1, picks the cat picture.
  val voice = painterResource( if(voiceIndex == 0) R.drawable.img_dog_voice else R.drawable.img_cat_voice )
  val human = painterResource(R.drawable.img_human_voice)

  Row(
    modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The two cards get opposite flags, so exactly one is filled at a time. With isSwapped false
    // this card gets flag true and stays transparent.
    swapVoiceButton(from = human, to = voice, modifier = androidx.compose.ui.Modifier.weight(0.5f).padding(end = 8.dp), flag = !isSwapped, onSwapped = onSwapped)

    // With isSwapped false this card gets flag false and is the one filled with the accent color.
    swapVoiceButton(from = voice, to = human, modifier = androidx.compose.ui.Modifier.weight(0.5f).padding(start = 8.dp), flag = isSwapped, onSwapped = onSwapped)

  }

}



/**
 * Fills the card with the accent color only when flag is false. A tap calls onSwapped even on the
 * card that is already filled.
 */
@Composable
fun swapVoiceButton(
  modifier: androidx.compose.ui.Modifier,
  from: Painter,
  to: Painter,
  flag : Boolean,
  onSwapped: () -> Unit
) {
  // The clip comes before clickable and background, so the ripple and the fill both stay inside
  // the rounded corners. The padding comes last, so the tap area includes it.
  Row(
    modifier
      .fillMaxWidth()
      .applyShape( RoundedCornerShape(12.dp) )
      .clickable { onSwapped.invoke() }
      .background(
         if (!flag) AppColors.colorAccent else Color.Transparent
      )
      .padding(vertical = 16.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(
      painter = from,
      contentDescription = null,

      modifier = androidx.compose.ui.Modifier.size(42.dp).applyShape(CircleShape),
      contentScale = ContentScale.Crop,
    )

    Spacer(modifier = androidx.compose.ui.Modifier.width(16.dp))

    Icon(
      modifier = androidx.compose.ui.Modifier.size(34.dp, 32.dp)
        .applyShape(MaterialTheme.shapes.small)
        .background(AppColors.iconBackground)
        .padding(3.dp),
      imageVector = Icons.Rounded.SwapHoriz,
      contentDescription = null,
      tint = Color.White
    )

    Spacer(modifier = androidx.compose.ui.Modifier.width(16.dp))

    // The target picture is 48dp across and the source picture is 42dp.
    Image(
      painter = to,
      contentDescription = null,
      modifier = androidx.compose.ui.Modifier.size(48.dp).applyShape(CircleShape),
      contentScale = ContentScale.Crop,
    )
  }
}
