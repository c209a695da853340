/*
 * Final class with no members; any constructor call ends in NullPointerException.
 */
package androidx.recyclerview;

public final class R$layout {
    public R$layout() {
        throw null;
    }
}
