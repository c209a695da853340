/*
 * Draws the thanks screen as a fixed layout with no inputs or state. A full-size Box stacks a
 * cropped, width-filling background image and, centred over it, a column holding the app icon, a
 * title and a white three-line thank-you message. Callers reach it only through the lambda in
 * ThanksHolder, which wraps the private composable so it can be passed on as screen content.
 */
package app.thanks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import norletor.lannenix.petjokes.humantodog.R

object ThanksHolder {
    // Screen content handed to TranslationStateScreens.showState
    val thanksContentLambda: @Composable () -> Unit = { ThanksContent() }

    // Сам Composable экрана
    @Composable
    private fun ThanksContent() {
        Column {
            // Children of a Box draw in order, so the background image lies beneath the centred
            // column.
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(R.drawable.exit_screen),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

                // wrapContentSize makes this box only as large as its column, so
                // align(Alignment.Center) places it in the middle of the full-size parent.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Fit keeps the whole icon visible inside the 120 dp square, unlike the
                        // cropped background.
                        Image(
                            painter = painterResource(R.drawable.ic_app_thanks),
                            contentDescription = null,
                            modifier = Modifier.size(120.dp),
                            contentScale = ContentScale.Fit
                        )
                        Text(text = "Dog Translator", color = Color.White, fontSize = 24.sp)
                        Spacer(modifier = Modifier.height(12.dp))
                        // The two newline joins split the message into three lines, and the last
                        // line starts with a space.
                        Text(
                            text = "Thank you for using!" + "\n" + "Hope you have fun using app!" + "\n" + " \uD83D\uDE18\uD83D\uDE18\uD83D\uDE18",
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}
