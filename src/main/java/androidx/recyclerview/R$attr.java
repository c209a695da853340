/*
 * Memberless final class whose constructor throws NullPointerException, so construction never
 * succeeds.
 */
package androidx.recyclerview;

public final class R$attr {
    public R$attr() {
        throw null;
    }
}
