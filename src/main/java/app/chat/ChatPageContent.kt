/*
 * Lays out the chat screen body as one horizontally centered column: an inline banner ad, an icon,
 * the intro text, a full-width illustration, a free-trial button and the free-message line. The
 * Scaffold's padding is applied to the column so the content stays clear of the top bar.
 */
package app.chat

import ads.AdsInline
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.slider.AppButton
import androidx.compose.material3.Text
import app.theme.AppColors
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R

@Composable
fun ChatPageContent(context: Context, paddingValues: PaddingValues) {
    Column(
        modifier = Modifier.padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The banner comes from the haki_default placement in AdsSdk and sits above all other
        // content.
        AdsInline(AdsSdk.getPlacement("haki_default").banner())
        Image(
            painter = painterResource(R.drawable.ic_chat_2),
            contentDescription = "",
            modifier = Modifier.padding(vertical = 16.dp).size(30.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(R.string.contentIntroChat),
            modifier = Modifier.padding(horizontal = 30.dp),
            fontSize = 22.sp
        )

        // The two weight(1f) spacers split the leftover height evenly, which centers the
        // illustration between the intro text and the button; removing one pushes the image
        // against the other side.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.image_chat),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.weight(1f))

        // A new FreeTrialClickHandler is created on each recomposition and holds the context
        // passed in from chat.
        AppButton(
            onClick = FreeTrialClickHandler(context),
            text = stringResource(R.string.startFreeTrial),
            contentPadding = PaddingValues(horizontal = 32.dp)
        )

        // The free message count is appended to the localized label
        Text(
            text = stringResource(R.string.freeChatMessage) + "3",
            modifier = Modifier.padding(bottom = 16.dp),
            color = AppColors.colorTextSecondary,
            fontSize = 14.sp
        )
    }
}
