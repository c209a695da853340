/*
 * Memberless final class whose private constructor stops any other class from creating it.
 */
package androidx.test.espresso.core;

public final class R$id {
    private R$id() {
    }
}
