/*
 * Has no members, and calling its constructor throws NullPointerException.
 */
package dev.norletor.haki;

public final class R$dimen {
    public R$dimen() {
        throw null;
    }
}
