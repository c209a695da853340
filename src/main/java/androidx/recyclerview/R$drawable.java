/*
 * Memberless final class whose constructor always throws NullPointerException, so no instance
 * exists.
 */
package androidx.recyclerview;

public final class R$drawable {
    public R$drawable() {
        throw null;
    }
}
