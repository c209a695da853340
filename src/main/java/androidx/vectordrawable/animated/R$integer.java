/*
 * Final class with no members whose constructor throws NullPointerException before any object is
 * returned.
 */
package androidx.vectordrawable.animated;

public final class R$integer {
    public R$integer() {
        throw null;
    }
}
