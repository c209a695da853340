/*
 * Lays out the funny-sound picker: the top bar wires back and settings through NavigationActions,
 * and the page turns the state's funnySound list into rows of three in a lazy column. The page
 * reads state.value inside showState's content, so a new state recomposes it and rebuilds the
 * rows.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation3.NavigationActions
import app.slider.showState
import app.theme.AppColors
import app.ui.soundpicker.SoundItemGetter
import app.ui.soundpicker.SoundPickerListContent
import app.ui.soundpicker.funnySoundContent

/**
 * The funny picker's top bar: back on the left, settings on the right.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FunnySoundPickerTopBar(navController: NavigationActions, context: Context) {
    // The same funnySoundContent serves as this title and as the header above the funny row on the
    // main picker.
    TopAppBar(
        title = funnySoundContent,
        navigationIcon = { TopAppBarNavigationIcon(navController) },
        actions = { FunnySoundTopAppBarContent(navController, context) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorPrimary),
    )
}

/**
 * The category's sounds, three to a row, each opening the player.
 */
@Composable
fun FunnySoundPickerPage(
    context: Context,
    state: State<FunnySoundPickerViewModel.FunnySoundPickerState>,
    navController: NavigationActions,
    paddingValues: PaddingValues,
) {
    showState(Modifier.padding(paddingValues), state.value) {
        // Seven sounds make rows of 3, 3 and 1, so the list gets three items.
        val rows = state.value.funnySound.chunked(3)
        val rowContent = SoundPickerListContent(rows, context, navController)
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
            // rowContent is called with the item's LazyItemScope and its index, one row per item.
            items(rows.size, contentType = SoundItemGetter(rows)) { index -> rowContent(this, index) }
        }
    }
}
