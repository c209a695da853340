/*
 * Holds two shared int arrays; its constructor always throws, preventing instances.
 */
package androidx.fragment;

public final class R$styleable {
    public static final int[] a = {16842755, 16842960, 16842961};
    public static final int[] b = {16842755, 16842961};

    public R$styleable() {
        throw null;
    }
}
