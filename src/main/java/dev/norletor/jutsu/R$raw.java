/*
 * Memberless type whose constructor always ends by throwing NullPointerException.
 */
package dev.norletor.jutsu;

public final class R$raw {
    public R$raw() {
        throw null;
    }
}
