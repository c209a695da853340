package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import training.player.TrainingScreen

@Suppress("VariableNaming", "EnumNaming", "ClassNaming", "ObjectPropertyNaming")
object TrainingScreenRoute :
    AppDestination<Unit>,
    wg.a_2,
    wg.b_2 {

    override val routeName: String = "training_screen_"

    /**
     * The route has no placeholders, matching the empty argument list.
     */
    override val route: String
        get() = routeName

    override val arguments: List<t5.d_2>
        get() = emptyList()

    @Composable
    override fun composeContent(
        entry: vg.a_2<Unit>,
        dependenciesContainerBuilder: @Composable (ug.a_2<Unit>) -> Unit,
    ) {
        TrainingScreen(entry.a())
    }

    /**
     * The bundle is ignored because there are no arguments.
     */
    override fun parseArguments(bundle: Bundle): Unit = Unit

    override fun reset() {
    }

    override fun release() {
    }
}
