package app.base

import m5.u0_2

/**
 * Abstract, so it serves only as a supertype; it adds nothing to u0_2.
 */
abstract class BaseScreen : u0_2() {

}
