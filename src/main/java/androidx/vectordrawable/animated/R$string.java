/*
 * Final class with no members whose constructor throws NullPointerException, so it works only as a
 * type name.
 */
package androidx.vectordrawable.animated;

public final class R$string {
    public R$string() {
        throw null;
    }
}
