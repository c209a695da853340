/*
 * Builds the clicker info screen's scrolling body: an inline banner from a fixed placement, then
 * two title and text sections from string resources. The whole column, banner included, scrolls
 * inside showState. showState takes the caller's Options and applies the scaffold padding as its
 * modifier.
 */
package app.ui.game

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.AdsInline
import app.slider.showState
import app.theme.AppColors
import config.Options
import haki.tracker.AdsSdk
import norletor.lannenix.petjokes.humantodog.R

/**
 * The clicker info screen's body below its top bar: the top banner, then two title/text sections,
 * scrolling together.
 */
@Composable
fun AdSlotContent(options: Options, context: Context, paddingValues: PaddingValues) {
    // The Scaffold padding keeps the body clear of the top bar. It sits outside the scroll, so the
    // scrolled content never slides under the bar.
    showState(modifier = Modifier.padding(paddingValues), state = options) {
        // Under verticalScroll, the column takes the height its children need and scrolls when
        // that is more than the space given.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The placement is looked up by its fixed name each time the column composes, and its
            // banner is passed to AdsInline.
            AdsInline(AdsSdk.getPlacement("scClickerInfomation_INLINE_Top").banner())
            // getString reads from the given context each time this composes.
            ClickerSection(context.getString(R.string.clicker_title_1), context.getString(R.string.clicker_content_1))
            // A 20dp gap separates the sections. None is added between the banner and the first
            // section.
            Spacer(modifier = Modifier.height(20.dp))
            ClickerSection(context.getString(R.string.clicker_title_2), context.getString(R.string.clicker_content_2))
        }
    }
}

/**
 * Emits two Texts straight into the caller's Column, so they stack there with no wrapper of their
 * own.
 */
@Composable
private fun ClickerSection(title: String, content: String) {
    // Title and body both get 16dp side padding, so they line up.
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = AppColors.colorSecondary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )
    // The body keeps the ambient text style and colour.
    Text(text = content, modifier = Modifier.padding(horizontal = 16.dp))
}
