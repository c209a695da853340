/*
 * Memberless final class whose constructor throws NullPointerException, so it works only as a type
 * name.
 */
package androidx.recyclerview;

public final class R$string {
    public R$string() {
        throw null;
    }
}
