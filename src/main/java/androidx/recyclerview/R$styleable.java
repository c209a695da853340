/*
 * Memberless final class whose constructor throws NullPointerException, so no object of it is ever
 * made.
 */
package androidx.recyclerview;

public final class R$styleable {
    public R$styleable() {
        throw null;
    }
}
