/*
 * Declares no members; construction fails immediately with a NullPointerException.
 */
package dev.norletor.jutsu;

public final class R$id {
    public R$id() {
        throw null;
    }
}
