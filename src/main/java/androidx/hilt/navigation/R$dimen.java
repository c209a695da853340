/*
 * Empty class whose constructor always throws, so it cannot be instantiated.
 */
package androidx.hilt.navigation;

public final class R$dimen {
    public R$dimen() {
        throw null;
    }
}
