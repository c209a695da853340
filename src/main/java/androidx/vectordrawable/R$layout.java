/*
 * Memberless final class; any call to its constructor ends in NullPointerException.
 */
package androidx.vectordrawable;

public final class R$layout {
    public R$layout() {
        throw null;
    }
}
