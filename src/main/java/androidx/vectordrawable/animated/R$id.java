/*
 * Memberless final class; instantiating it fails because the constructor throws
 * NullPointerException.
 */
package androidx.vectordrawable.animated;

public final class R$id {
    public R$id() {
        throw null;
    }
}
