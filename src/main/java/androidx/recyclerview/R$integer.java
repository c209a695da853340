/*
 * Memberless final class whose constructor throws NullPointerException before any object is
 * returned.
 */
package androidx.recyclerview;

public final class R$integer {
    public R$integer() {
        throw null;
    }
}
