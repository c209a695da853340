/*
 * Renders one row of a lazy sound list from a list of rows, where each inner list of sound models
 * is one row. The caller passes the row index, and each sound in that row becomes a text button
 * with an image. The button's tint comes from a shared palette, and its click action is built from
 * the context, the sound and the navigation actions.
 */
package app.ui.soundpicker

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.example.lannenix.data.model.sound.SoundModel
import com.example.lannenix.ui.screen.sound.soundpicker.SoundImageContent
import com.example.lannenix.ui.screen.sound.soundpicker.SoundItemClickAction
import app.navigation3.NavigationActions
import app.lannenix.ui.LanguageConfig
import ui.button.defaultSelectedTextStyle
import app.ui.components.soundTextButton

class SoundPickerListContent(
    private val sounds: List<List<SoundModel>>,
    private val context: Context,
    private val viewModel: NavigationActions
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val soundBtn = sounds[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            soundBtn.forEachIndexed { subIndex, sound ->
                val itemIndex = index
                // Steps three places through the palette per column, offset by the row. With 5
                // tints, row 2 column 1 gives (3 + 2) % 5 = 0. An empty tints list makes the
                // modulo throw.
                val colorIndex =
                    (subIndex * 3 + itemIndex) % LanguageConfig.tints.size
                val buttonColor = LanguageConfig.tints[colorIndex]

                soundTextButton(
                    coreAction = SoundItemClickAction(context, sound, viewModel),
                    modifier = Modifier.weight(1f, fill = false),
                    text = sound.name,
                    textStyle = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.SemiBold),
                    colors = defaultSelectedTextStyle(Color(buttonColor)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    imageExtra = {
                        SoundImageContent(sound)
                    }
                )
            }
        }
    }
}
