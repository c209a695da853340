package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.example.lannenix.ui.screen.training.TrainingProgramsScreen

@Suppress("VariableNaming", "EnumNaming", "ClassNaming", "ObjectPropertyNaming")
object TrainingProgramsRoute :
    AppDestination<Unit>,
    wg.a_2,
    wg.b_2 {

    override val routeName: String = "training_programs_"

    /**
     * No arguments, so the route is the bare name with no placeholders.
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
        TrainingProgramsScreen(entry.a())
    }

    /**
     * The bundle is never read because this destination takes no arguments.
     */
    override fun parseArguments(bundle: Bundle): Unit = Unit

    override fun reset() {
    }

    override fun release() {
    }
}
