/*
 * Final class with no members; its constructor throws NullPointerException on every call.
 */
package androidx.recyclerview;

public final class R$style {
    public R$style() {
        throw null;
    }
}
