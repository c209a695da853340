/*
 * Draws three decorative translator images side by side in a row that takes a weighted share of
 * its parent column's height. It is declared on ColumnScope so the Row can use weight.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import norletor.lannenix.petjokes.humantodog.R

/**
 * Translator icons row content composable
 */
@Composable
fun ColumnScope.TranslatorRowContent() {
    // The row takes the column's leftover height, shared with any other weighted siblings by
    // weight ratio.
    Row(modifier = Modifier.weight(1f)) {
        // With equal weights, each image gets a third of the row width, e.g. 100 of 300 pixels.
        // fillMaxSize fills the row height, and Crop covers the cell and clips any overflow.
        Image(
            painter = painterResource(R.drawable.image_item_trans_1),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentScale = ContentScale.Crop
        )

        Image(
            painter = painterResource(R.drawable.image_item_trans_2),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentScale = ContentScale.Crop
        )

        Image(
            painter = painterResource(R.drawable.image_item_trans_3),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentScale = ContentScale.Crop
        )
    }
}
