/*
 * Builds the sound picker's main screen and the click path of its funny categories. Dog and Cat
 * sounds are drawn from the caller's uiState, while rewarded flags are rebuilt and funny unlocks
 * recorded on the Hilt view model's state; each row of sounds is rendered by
 * SoundPickerListContent. An item is locked only when the user is not premium and its rewarded map
 * marks it, and a funny unlock writes both the preference set and the funny map before it
 * navigates.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import android.app.Activity
import android.content.Context
import ads.AdsInline
import ads.core.AdLifecycleEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.PetType
import app.navigation3.NavigationActions
import app.navigation3.navigateWithTryCatch
import app.preferences.AppPreferences
import app.slider.showState
import app.theme.AppColors
import ui.button.defaultSelectedTextStyle
import app.ui.components.soundTextButton
import app.ui.soundpicker.SoundItemGetter
import app.ui.soundpicker.SoundPickerListContent
import app.ui.soundpicker.funnySoundContent
import app.ui.soundpicker.smallFabContent
import app.util.encoding.UrlCodec
import coil.compose.rememberAsyncImagePainter
import com.example.lannenix.data.model.category.CategoryModel
import dev.norletor.haki.ads.inline.NativeTemplate
import haki.tracker.AdsSdk
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import norletor.lannenix.petjokes.humantodog.R
import routing.directionOf
import tracking.AdTracking

/**
 * The picker's body: Dog and Cat tabs over a pager of their sounds, three to a row with a native
 * ad after the first row, the funny categories below, the translator button, and the guide on a
 * first visit.
 */
@Composable
fun SelectSoundContent(
    paddingValues: PaddingValues,
    context: Context,
    isPremium: State<Boolean>,
    uiState: State<SoundPickerViewModel.SoundPickerState>,
    navController: NavigationActions,
) {
    // Used to rebuild the rewarded maps and to mark funny categories unlocked; rendering reads
    // uiState.
    val viewModel: SoundPickerViewModel = hiltViewModel()
    val state = uiState.value
    // Page 0 is treated as Dog below, so Dog must stay the first PetType entry for tab and page to
    // match.
    val pagerState = rememberPagerState { PetType.entries.size }
    // Tab clicks run the suspending page animation in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // The guide shows until it was dismissed once: dismissing moves the count past its default 3.
    val showDialog = remember { mutableStateOf(AppPreferences.discoverUsage!! <= 3) }

    // Sounds unlocked on the way to the player lose their rewarded flag when the picker returns.
    LaunchedEffect(Unit) {
        // Uses the same groups as LoadSoundsCoroutine, 0 for dogs and 2 for cats; the funny map is
        // not rebuilt here.
        viewModel.state.update {
            it.copy(rewardedDogMap = viewModel.buildSoundMap(it.dogSounds, 0), rewardedCatMap = viewModel.buildSoundMap(it.catSounds, 2))
        }
    }

    showState(Modifier.padding(paddingValues), state) { Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // Follows currentPage, so a swipe also moves the tab highlight.
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.Transparent) {
                // Each tab logs scSelectSound_CLICK_ plus the pet name, such as
                // scSelectSound_CLICK_Dog, then animates to its page.
                PetType.entries.forEachIndexed { index, pet ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            AdTracking.logEvent("scSelectSound_CLICK_${pet.name}")
                            scope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = { Text(stringResource(pet.labelRes)) },
                        icon = {
                            Image(painterResource(if (pet == PetType.Dog) R.drawable.ic_dog else R.drawable.ic_cat), null, Modifier.size(26.dp))
                        },
                    )
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                val sounds = if (page == 0) state.dogSounds else state.catSounds
                // Any page other than 0 shows cats.
                val rewarded = if (page == 0) state.rewardedDogMap else state.rewardedCatMap
                // A sound still waiting for its rewarded ad carries isPremium, which its button and
                // its click read; a premium user has none locked.
                val rows = sounds.map { it.copy(isPremium = !isPremium.value && rewarded[it] == true) }.chunked(3)
                val rowContent = SoundPickerListContent(rows, context, navController)
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(12.dp)) {
                    // Row 0 and the native ad share one item, so the ad appears only when at least
                    // one row exists, and it scrolls with that row.
                    items(rows.size, contentType = SoundItemGetter(rows)) { index ->
                        rowContent(this, index)
                        if (index == 0) {
                            AdsInline(AdsSdk.getPlacement("scSelectSound_INLINE_ListItem").native(), NativeTemplate.SM1)
                        }
                    }
                }
            }
            Box(Modifier.padding(horizontal = 12.dp)) { funnySoundContent() }
            LazyRow(contentPadding = PaddingValues(8.dp)) {
                items(state.funnyCategories) { category ->
                    val locked = !isPremium.value && state.rewardedFunnyMap[category] == true
                    soundTextButton(
                        coreAction = { openFunnyCategory(context, navController, viewModel, category, locked) },
                        text = category.name,
                        textStyle = MaterialTheme.typography.caption,
                        colors = defaultSelectedTextStyle(if (locked) AppColors.disabledText else AppColors.colorPrimary),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        imageExtra = {
                            Image(rememberAsyncImagePainter(category.imageUrl), category.name, Modifier.size(48.dp))
                        },
                    )
                }
            }
        }
        // Drawn after the Column inside the Box, so it floats over the bottom-right corner of the
        // lists.
        SmallFloatingActionButton(
            onClick = NavigateAction(context, navController),
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            content = smallFabContent,
        )
    } }

    if (showDialog.value) {
        // Composed outside showState's content, so whether it appears depends only on showDialog.
        SoundPickerSheet(onDismiss = DismissDialogAction(showDialog))
    }
}

/**
 * Opens a funny category's sounds: a locked one after its rewarded ad was shown, whereupon its name
 * joins the funny seen set and it stays unlocked; any other after an interstitial.
 */
private fun openFunnyCategory(
    context: Context,
    navController: NavigationActions,
    viewModel: SoundPickerViewModel,
    category: CategoryModel,
    locked: Boolean,
) {
    // Logged for every funny click, locked or not, before any ad.
    AdTracking.logEvent("scSelectSound_CLICK_Funny")
    // The id is URL-encoded so that reserved characters survive as a query value.
    val route = directionOf("select_funny_sound_?categoryId=${UrlCodec.encodeUri(category.id)}")
    // One placement serves both the rewarded path and the interstitial path.
    val placement = AdsSdk.getPlacement("scSelectSound_Funny_CLICK")
    if (locked) {
        // context must be an Activity or the cast throws; only the AdShown event unlocks and
        // navigates, and other events leave the category locked.
        placement.rewarded().show(context as Activity) { event ->
            if (event is AdLifecycleEvent.AdShown) {
                // The same funny set also receives sound names from SoundItemClickAction; orEmpty
                // starts it when unset.
                AppPreferences.feat_hasSeenRewardedItemFunny = AppPreferences.feat_hasSeenRewardedItemFunny.orEmpty() + category.name
                // The LaunchedEffect above rebuilds only the dog and cat maps, so the funny map is
                // changed here directly.
                viewModel.state.update { it.copy(rewardedFunnyMap = it.rewardedFunnyMap + (category to false)) }
                navController.navigateWithTryCatch(context, route)
            }
        }
    } else {
        // Navigation runs in the interstitial's callback, with no check on how the ad ended.
        placement.interstitial().show(context as Activity) { navController.navigateWithTryCatch(context, route) }
    }
}
