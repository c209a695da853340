package app.util3

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Devuelve un scope especial que se cancela cuando esta vista se desengancha de la
 * ventana, o cuando termina el scope del Fragment/Activity que la aloja.
 */

fun View.createViewScope(): CoroutineScope {
    val lifecycleOwner: LifecycleOwner? = context as? LifecycleOwner
    val lcScope = lifecycleOwner?.lifecycleScope

    // As a child of the host's job it also ends with the host; a supervisor keeps one failing
    // child from cancelling the rest.
    val viewSupervisor = SupervisorJob(lcScope?.coroutineContext?.get(Job))
    // Without a LifecycleOwner context there is no parent, and work runs on the main dispatcher.
    val baseContext = lcScope?.coroutineContext ?: Dispatchers.Main

    val viewScope = CoroutineScope(baseContext + viewSupervisor)

    addOnAttachStateChangeListener(ViewScopeDetachListener(viewSupervisor))

    return viewScope
}
