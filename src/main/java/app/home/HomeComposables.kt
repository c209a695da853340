/*
 * Holds the home screen's reusable composable slots as lambda values: a two-color title for a
 * TopAppBar and four decorative images. Because each is a val, callers pass the same lambda
 * instance into slots such as TopAppBar's title instead of declaring new composables. Every image
 * fills whatever bounds its caller gives it and crops to cover them. Their contentDescription is
 * null, so accessibility services treat them as decorative.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.material3.Text as TextView
import app.theme.FontFamilies
import norletor.lannenix.petjokes.humantodog.R

/**
 * Composable function content for home screen
 */
object HomeComposables {

    /**
     * Title composable for TopAppBar
     */
    val lanneNixTitle: @Composable () -> Unit = {
        TextView(
            text = buildAnnotatedString {
                // The title is one Text built from two styled spans that differ only in color,
                // sharing weight and the montserrat family.
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFFFFAA05),
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamilies.montserratFamily
                    )
                ) {
                    // The trailing space separates the words, since appended spans join with no
                    // gap.
                    append("DOG ")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF02BE87),
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamilies.montserratFamily
                    )
                ) {
                    // The second span's style covers only this text, because withStyle pops its
                    // style when the block ends.
                    append("TRANSLATOR")
                }
            }
        )
    }

    /**
     * Sounds icon composable
     */
    val soundsIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.image_item_sounds),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Game icon composable
     */
    val gamesIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.image_item_games),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Training icon composable
     */
    val trainingIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.image_item_training),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Fake call icon composable
     */
    val fakeCallIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.image_fake_call),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
