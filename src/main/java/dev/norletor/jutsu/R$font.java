/*
 * Memberless type whose constructor throws NullPointerException whenever it is invoked.
 */
package dev.norletor.jutsu;

public final class R$font {
    public R$font() {
        throw null;
    }
}
