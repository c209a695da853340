/*
 * Declares no members; its constructor throws NullPointerException, so construction always fails.
 */
package dev.norletor.jutsu;

public final class R$color {
    public R$color() {
        throw null;
    }
}
