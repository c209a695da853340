package slider

import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.slider.SunriseSliderColors

/**
 * A slider that reports every move through [onValueChangeSmooth] and the end of a drag through
 * [releaseValue]; [gradient] colours the thumb, the active and the inactive track.
 */
@Composable
fun SmoothSlider(
    value: Float,
    onValueChangeSmooth: (Float) -> Unit,
    releaseValue: () -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    gradient: SunriseSliderColors,
) = Slider(
    value = value,
    onValueChange = onValueChangeSmooth,
    modifier = modifier,
    valueRange = valueRange,
    onValueChangeFinished = releaseValue,
    colors = SliderDefaults.colors(
        thumbColor = gradient.thumbColor,
        activeTrackColor = gradient.trackColor,
        inactiveTrackColor = gradient.inactiveTrackColor,
    ),
)
