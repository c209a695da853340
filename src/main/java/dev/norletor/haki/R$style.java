/*
 * Memberless type whose constructor throws NullPointerException whenever it is invoked.
 */
package dev.norletor.haki;

public final class R$style {
    public R$style() {
        throw null;
    }
}
