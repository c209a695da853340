/*
 * Final class with no members whose constructor throws NullPointerException, so no object of it is
 * ever made.
 */
package androidx.vectordrawable.animated;

public final class R$styleable {
    public R$styleable() {
        throw null;
    }
}
