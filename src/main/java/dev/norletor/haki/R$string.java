/*
 * Has no members, and calling its constructor throws NullPointerException.
 */
package dev.norletor.haki;

public final class R$string {
    public R$string() {
        throw null;
    }
}
