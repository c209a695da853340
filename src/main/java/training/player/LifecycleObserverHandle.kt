/*
 * When the effect is disposed, removes the player lifecycle observer from the owner's lifecycle,
 * so lifecycle events stop reaching the player.
 */
package training.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    private val observer: PlayerLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
