/*
 * Final class with no members; calling its constructor throws NullPointerException at once.
 */
package androidx.vectordrawable;

public final class R$color {
    public R$color() {
        throw null;
    }
}
