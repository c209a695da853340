package app.home

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.navigation3.NavigationActions
import androidx.compose.ui.unit.IntSize
import app.slider.showState
import config.Options

/**
 * Nội dung Scaffold cho HomeScreen.
 *
 * - Hiển thị quảng cáo inline (banner/native) theo placement.
 * - Điều hướng sang các chức năng phụ: Dịch, Sound, Game, Training, Call.
 */
@Composable
fun HomeScaffold(paddingValues: PaddingValues, bannerState: Options, windowSizeState: State<IntSize>, context: Context, navigator: NavigationActions) {


	// The given padding goes on the wrapper, so HomeScreenContent is laid out inside it and adds
	// no padding of its own for it.
	showState(
		modifier = Modifier.padding(paddingValues),
		state = bannerState,
		content = { HomeScreenContent(windowSizeState, context, navigator) }
	)
}
