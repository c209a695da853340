/*
 * A stateless Function1 over ReceiverScope whose invoke does nothing and returns Unit.
 */
package app.lannenix.ui

import scope.ReceiverScope

object ScopeNoOpA : Function1<ReceiverScope, Unit> {
    override fun invoke(scope: ReceiverScope) { // no-op
    }
}
