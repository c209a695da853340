/*
 * Renders the saved translation history as a scrolling list of cards. TranslateHistoryList
 * collects the view model's uiState, takes at most maxItems records, and emits a HistoryItem for
 * each. Each row gets a random dog image, a delete callback that goes to the view model, and a tap
 * that opens the record's uri in the sound player through editTranslate. A null uri is passed on
 * as an empty source. HistoryItem only draws and reports taps. Every data change goes back through
 * the view model, and the list redraws when uiState emits.
 */
package app.translate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.NavigationActions
import app.playrecord.PlaybackRecord
import app.navigation.destinations.PlaySoundScreen
import com.example.lannenix.data.model.sound.SoundModel
import util.formatDate
import util.formatTime
import app.theme.AppColors
import com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel
import norletor.lannenix.petjokes.humantodog.R

/**
 * maxItems caps the rows in the state's order. For example, 3 with five records shows the first
 * three. The default shows all. The modifier applies to the LazyColumn itself, not to the rows.
 */
@Composable
fun TranslateHistoryList(
    modifier: Modifier = Modifier,
    navController: NavigationActions,
    maxItems: Int = Int.MAX_VALUE,
) {

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so lists under
    // the same owner share one.
    val viewModel: MyTranslateViewModel = viewModel()
    // The rows come only from this state, so a deleted record disappears once the view model emits
    // a list without it.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on nothing, this lambda is created once and keeps the first ViewModel instance.
    val onItemDelete = remember {
        { it: PlaybackRecord ->
            viewModel.deleteTranslate(it)
        }
    }

    // The image is picked while each row composes, so random() is evaluated again whenever
    // that row recomposes.
    val imageList = listOf(
        R.drawable.dog_2,
        R.drawable.dog_6,
        R.drawable.dog_9,
        R.drawable.dog_11,
    )


    // Rows have no key, so Compose tracks them by position, and deleting a row shifts the
    // remaining rows' state up.
    LazyColumn(modifier = modifier, content = {
        items(
            items =  state.translates.take(minOf(maxItems, state.translates.size))
        ) { item ->
            HistoryItem(
                modifier = Modifier.padding(vertical = 4.dp),
                item = item,
                imagePainter = painterResource(id = imageList.random()),
                onDeleted = { onItemDelete(item) },
                onClicked = { navController.editTranslate(item.uri) }
            )

        }
    })
}

/**
 * A stateless row. Everything it shows comes from item and imagePainter. A tap on the card calls
 * onClicked; a tap on the delete icon calls onDeleted. The icon has its own clickable, so a tap on
 * it is handled there and does not also count as a card tap. The title and the duration and date
 * line are each one line, ellipsized when too long.
 */
@Composable
fun HistoryItem(
    modifier: Modifier = Modifier,
    item: PlaybackRecord,
    imagePainter: Painter,
    onDeleted: () -> Unit,
    onClicked: () -> Unit,
) {
    // The card and the thumbnail share this shape.
    val shape = RoundedCornerShape(8.dp)

    // Modifier order matters here. clip comes before background so the fill gets rounded corners,
    // and clickable comes before the inner 10dp padding so the whole card, padding included, takes
    // taps. With the caller's 4dp, rows end up 8dp apart vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(shape)
            .background(Color(0xFFEAF1FC))
            .shadow(
                elevation = 2.dp,
                shape = shape,
                ambientColor = Color(0xFFEFF8F6),
                spotColor = Color(0xFFEFF8F6),
            )
            .clickable { onClicked() }
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ảnh
        Box(
            modifier = Modifier
                .size(70.dp)
                .clip(shape)
        ) {
            // Crop fills the 70dp box and cuts off the image's overflow. The box's clip rounds its
            // corners to the card's shape.
            Image(
                painter = imagePainter,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Overlay màu đen mờ 30%
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x4B000000))
            ) {
                // The icon is a child of the overlay, so it is drawn over the tint and is not
                // darkened.
                Image(
                    painter = painterResource(id = R.drawable.ic_audio_item),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.Center)
                )
            }
        }

        // Nội dung bên phải
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title shows as an empty line rather than failing.
            Text(
                text = item.title ?: "",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // Duration and start time are formatted by formatTime and formatDate from util and
            // joined with a bullet. The line uses colorHint at 14sp.
            Text(
                text = "${formatTime(item.durationMillis)} • ${
                    formatDate(item.startMillis)
                }",
                modifier = Modifier.padding(vertical = 4.dp),
                color = AppColors.colorHint,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

        }

        // Icon Delete
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "DELETE",
            modifier = Modifier.clickable { onDeleted() },
            tint = AppColors.colorOutline
        )
    }
}

/** Opens a saved translation in the sound player. */
private fun NavigationActions.editTranslate(path: String?) =
    navigate(PlaySoundScreen.createRoute(SoundModel(imageRaw = R.drawable.default_dog, sourceUrl = path.orEmpty())).route, false) {}
