/*
 * Final class with no members whose constructor always throws NullPointerException, so no instance
 * exists.
 */
package androidx.vectordrawable.animated;

public final class R$drawable {
    public R$drawable() {
        throw null;
    }
}
