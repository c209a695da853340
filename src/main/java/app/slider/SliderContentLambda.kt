/*
 * Holds every argument for SliderImpl so the slider body can be stored and later drawn by a plain
 * call with no parameters.
 */
package app.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The fields are passed positionally, so their order must match SliderImpl's parameters; the field
 * named shape holds an interaction source.
 */
private class SliderContentLambda (
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val width: Float,
    private val steps: List<Float>,
    private val visible: Boolean,
    private val colors: SunriseSliderColors,
    private val thickness: Float,
    private val shape: MutableInteractionSource
) {
    @Composable
    operator fun invoke() { SliderImpl(modifier,enabled,width,steps,visible,colors,thickness,shape) }
}
