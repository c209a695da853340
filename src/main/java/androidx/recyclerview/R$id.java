/*
 * Final class with no members; instantiating it fails because the constructor throws
 * NullPointerException.
 */
package androidx.recyclerview;

public final class R$id {
    public R$id() {
        throw null;
    }
}
