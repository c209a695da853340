/*
 * Shows a scrollable list of the configured languages with their flags and lets the user highlight
 * one. Pressing the top bar's check action saves that choice to preferences, sets it as the app's
 * locale and then finishes. The selection lives in one remembered state, seeded from the stored
 * language name: each row's click writes its entry into it, and the confirm handler reads it back.
 * The back and confirm actions both go through an interstitial placement, and the screen's own
 * work runs in the callback handed to show. A native ad placement sits below the list, and a view
 * event is logged when the screen opens.
 */
package app.ui.language

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import dev.norletor.haki.ads.inline.NativeTemplate
import app.lannenix.ui.LanguageConfig
import app.preferences.AppPreferences
import app.theme.AppColors
import haki.tracker.AdsSdk
import app.slider.BackButton
import ads.AdsInline

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageScreen(
    adHidden: Boolean = false,
    finishActivity: () -> Unit,
) {
    // The context is cast to Activity in the back and confirm handlers, because the interstitial
    // show call takes an Activity.
    val activity = LocalContext.current

    // Prefill with current selected language
    val selectedLanguage = remember {
        // Matching is by the language's name, so the stored value must be a name as written by the
        // confirm handler, not a locale tag.
        val selectedCode = AppPreferences.language
        // If the stored name is null or matches no configured language, no row starts highlighted.
        mutableStateOf(LanguageConfig.languages.firstOrNull { it.name == selectedCode })
    }
    // A constant key makes the view event fire once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        AdsSdk.logEvent("scLanguage_VIEW")
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { ComposableHolder.languageLabel() },
                navigationIcon = {
                    if (!adHidden) {
                        // This is drawn only when adHidden is false, so with adHidden true the top
                        // bar offers no back action; finishActivity runs only from the
                        // interstitial's callback.
                        BackButton(onClick = {
                            AdsSdk.createPlacement("scLanguage_BACK", false)
                                .interstitial()
                                .show(activity as Activity) {
                                    finishActivity()
                                }
                        })
                    }
                },
                actions = {
                    IconButton(onClick = {
                        AdsSdk.createPlacement("scLanguage_Complete_CLICK", false)
                            .interstitial()
                            .show(activity as Activity) {
                                // The chosen entry's name is what gets stored, which is the same
                                // value the preselection lookup compares against on the next
                                // visit; if no row was picked, null is stored.
                                AppPreferences.language = selectedLanguage.value?.name
                                // The locale tag of the same entry is applied app-wide through
                                // AppCompatDelegate, and finishActivity comes after so the screen
                                // closes once the change has been requested.
                                AppCompatDelegate.setApplicationLocales(
                                    LocaleListCompat.forLanguageTags(selectedLanguage.value?.locale)
                                )
                                finishActivity()
                            }
                    }) {
                        ComposableHolder.checkLabel()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.colorBackground),
            )
        },
        containerColor = AppColors.colorBackground,
        contentColor = Color.Black,
        content = { innerpadding ->
            Column(
                modifier = Modifier
                    .padding(innerpadding)
                    .fillMaxSize()
                    .background(AppColors.colorBackground),
            ) {
                // Weight 1 gives the list all the height the ad box below leaves over, so a long
                // list scrolls inside that space instead of pushing the ad off screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Rows appear in the order of LanguageConfig.languages.
                    for (language in LanguageConfig.languages) {
                        // Compared by name rather than by object, so a preselected entry
                        // highlights even if it is a different instance.
                        val isSelected = selectedLanguage.value?.name == language.name
                        // Keyed on the entry and the state holder, so each row keeps one stable
                        // click lambda across recompositions instead of creating a new one each
                        // time.
                        val onSelect = remember(language, selectedLanguage) {
                            { selectedLanguage.value = language }
                        }
                        // Modifier order matters here: the outer padding spaces rows apart, clip
                        // rounds both the background and the click ripple, and the inner padding
                        // sits inside the clickable area.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 5.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(if (isSelected) AppColors.colorSecondary else AppColors.colorSurface)
                                .clickable(onClick = onSelect)
                                .padding(16.dp),
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The flag is cropped into a fixed 36 by 24 box so that
                                // differently shaped images line up from row to row.
                                Image(
                                    painter = painterResource(language.flagImg),
                                    contentDescription = "national flag",
                                    modifier = Modifier
                                        .size(36.dp, 24.dp)
                                        .clip(RoundedCornerShape(4.dp)),
                                    contentScale = ContentScale.Crop,
                                )
                                // Weight 1 makes the name fill the rest of the row after the flag,
                                // with text starting from the leading edge.
                                Text(
                                    text = language.name,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(horizontal = 24.dp),
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Start,
                                )
                            }
                        }
                    }
                }
                // With no weight, this box takes only its content's height, which keeps the ad at
                // the bottom of the column.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                ) {
                    // The native ad comes from placement scLanguage_INLINE_Bottom and uses the
                    // BIG1 template, styled with the app's colors.
                    AdsInline(
                        AdsSdk.getPlacement("scLanguage_INLINE_Bottom").native(),
                        NativeTemplate.BIG1.apply {
                            buttonRadius = 20
                            layoutRadius = 16
                            // The surface and secondary colors are softened to alpha 0.5 for the
                            // layout background and 0.2 for the button, then converted to ARGB
                            // ints as the template fields take them.
                            layoutBackgroundColor = AppColors.colorSurface.copy(alpha = 0.5f).toArgb()
                            buttonColor = AppColors.colorSecondary.copy(alpha = 0.2f).toArgb()
                            buttonTextColor = Color.White.toArgb()
                            adAttributionColor = AppColors.colorSecondary.toArgb()
                            layoutBorderColor = AppColors.colorSecondary.toArgb()
                        },
                    )
                }
            }
        },
    )
}
