/*
 * Memberless final class; calling its constructor throws NullPointerException at once.
 */
package androidx.recyclerview;

public final class R$color {
    public R$color() {
        throw null;
    }
}
