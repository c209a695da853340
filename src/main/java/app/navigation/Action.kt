package app.navigation

import android.annotation.SuppressLint

// Define un contrato genérico para las acciones
@SuppressLint("ComposableNaming")
abstract class Action<in T> {
    /**
     * Subclasses do their work here; run takes no T.
     */
    abstract fun run()
}
