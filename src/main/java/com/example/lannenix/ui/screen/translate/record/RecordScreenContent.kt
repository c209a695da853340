/*
 * Lays out the record screen as one centered column: a native ad, a waveform area, the elapsed
 * time, the record control and a status line. isRecording from the record state picks either the
 * waveform or a flat bar, and one of two status strings.
 */
package com.example.lannenix.ui.screen.translate.record

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ads.AdsInline
import dev.norletor.haki.ads.inline.NativeTemplate
import norletor.lannenix.petjokes.humantodog.R
import app.navigation3.NavigationActions
import ra.RecordScreen
import app.theme.AppColors
import haki.tracker.AdsSdk
import util.formatDuration

@Composable
fun RecordScreenContent(
    onBack: NavigationActions,
    context: Context,
    uiState: State<RecordViewModel.RecordState>,
    elapsedTime: State<Long>
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Theme colors are converted with toArgb because the template's color fields take ARGB
        // ints; the radii are set as plain numbers.
        AdsInline(AdsSdk.getPlacement("scRecord_Native").native(), NativeTemplate.BIG1.apply {
            buttonRadius = 20
            layoutRadius = 16
            layoutBackgroundColor = AppColors.colorSelection.toArgb()
            buttonColor = AppColors.colorPrimaryVariant.toArgb()
            buttonTextColor = Color.White.toArgb()
            adAttributionColor = AppColors.colorPrimary.toArgb()
            layoutBorderColor = AppColors.colorPrimaryVariant.toArgb()
        })

        //Record Sound Animation
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f, true), contentAlignment = Alignment.TopStart
        ) {
            // The box takes the column's leftover height through weight; while recording, the
            // waveform is centered in it, otherwise a 4 dp full-width bar in the card color.
            if(uiState.value.isRecording) {
                RecordWaveform(modifier = Modifier.align(Alignment.Center))
            }else {

                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(AppColors.colorCard)
                )
            }
        }
        // Reading elapsedTime here recomposes the column whenever the time changes; formatDuration
        // turns the Long into the timer text.
        Text(
            text = elapsedTime.value.formatDuration(),
            fontSize = 26.sp
        )

        RecordScreen(onBack)

        // The status string is fetched from resources through the passed Context on each
        // recomposition.
        val title: String = if (uiState.value.isRecording) {
            context.getString(R.string.recording)
        } else {
            context.getString(R.string.tap_to_record)
        }
        Text(text = title, modifier = Modifier.padding(bottom = 16.dp))
    }
}
