/*
 * Each invoke reads owner.source at call time and wraps it in a new LayoutState.
 */
package app.layout

class LayoutStateLambda(val owner: LayoutStateOwner) : Function0<LayoutState> {
    override fun invoke(): LayoutState {
        return LayoutState(owner.source)
    }
}
