/*
 * Empty class whose constructor always throws, so it cannot be instantiated.
 */
package androidx.legacy.coreutils;

public final class R$drawable {
    public R$drawable() {
        throw null;
    }
}
