/*
 * Has no members, and calling its constructor throws NullPointerException.
 */
package dev.norletor.jutsu;

public final class R$drawable {
    public R$drawable() {
        throw null;
    }
}
