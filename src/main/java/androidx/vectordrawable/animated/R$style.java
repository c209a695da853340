/*
 * Memberless final class; its constructor throws NullPointerException whenever it is invoked.
 */
package androidx.vectordrawable.animated;

public final class R$style {
    public R$style() {
        throw null;
    }
}
