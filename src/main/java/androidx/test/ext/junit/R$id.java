/*
 * Final class with no members; its private constructor keeps code outside it from instantiating
 * it.
 */
package androidx.test.ext.junit;

public final class R$id {
    private R$id() {
    }
}
