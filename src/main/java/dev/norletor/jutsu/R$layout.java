/*
 * Has no members, and any attempt to construct it throws NullPointerException.
 */
package dev.norletor.jutsu;

public final class R$layout {
    public R$layout() {
        throw null;
    }
}
