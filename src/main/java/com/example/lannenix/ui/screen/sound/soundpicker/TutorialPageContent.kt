/*
 * Draws one tutorial pager page: an image, then a title and description chosen by page index. The
 * image height is read from alphaState as dp, so the page recomposes whenever that state changes.
 * The text block under the image writes its measured size into sizeState, which is shared with
 * whatever holds that state and can size the surrounding layout from it.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import imageloading.rememberImagePainter
import norletor.lannenix.petjokes.humantodog.R

/**
 * One instance can serve every page, since the page choice happens on each call.
 */
internal class TutorialPageContent(
    private val sizeState: MutableState<IntSize>,
    private val alphaState: State<Float>,
) {
    /**
     * Declared on PagerScope, so it can only be invoked inside a pager's page content, passing the
     * page index.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // Only page 0 gets the first image and the dog-sound text; every other index, such as 1 or
        // 2, falls to the else branch and shows the third image and the translator text.
        val (imgRes, title, desc) =
            when (page) {
                0 ->
                    Triple(
                        R.mipmap.img_dialog_tutorial_1,
                        stringResource(R.string.dog_sound),
                        stringResource(R.string.dialog_tutorial_des_page1),
                    )
                else ->
                    Triple(
                        R.mipmap.img_dialog_tutorial_3,
                        stringResource(R.string.translator),
                        stringResource(R.string.dialog_tutorial_des_page3),
                    )
            }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The painter takes the mipmap id plus a loading placeholder; height follows
            // alphaState, so 200f yields a 200.dp image whose width is full minus 8.dp per side.
            Image(
                painter =
                    rememberImagePainter(
                        imgRes,
                        painterResource(R.drawable.placeholder_loading_drawable),
                    ),
                contentDescription = "",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(alphaState.value.dp),
                contentScale = ContentScale.Fit,
            )

            // Reports the measured size of the text block back to the dialog
            Column(
                modifier =
                    Modifier.onSizeChanged(
                        remember(sizeState) { { size: IntSize -> sizeState.value = size } },
                    ),
            ) {
                // The 6.dp gap sits inside the measured column, so it counts toward the size sent
                // to sizeState.
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Normal),
                )
                // minLines 4 and maxLines 5 bound the description's height, keeping the measured
                // size close across pages; lines past five are cut.
                Text(
                    text = desc,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 5,
                    minLines = 4,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.W700),
                )
            }
        }
    }
}
