/*
 * Empty class whose constructor always throws, so it cannot be instantiated.
 */
package androidx.loader;

public final class R$styleable {
    public R$styleable() {
        throw null;
    }
}
