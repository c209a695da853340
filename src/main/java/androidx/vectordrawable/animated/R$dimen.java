/*
 * Memberless final class whose constructor throws NullPointerException on every call.
 */
package androidx.vectordrawable.animated;

public final class R$dimen {
    public R$dimen() {
        throw null;
    }
}
