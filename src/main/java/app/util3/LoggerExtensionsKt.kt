/*
 * Tags Logger with the runtime simple class name of the given object.
 */
package app.util3

import logging.Logger

inline fun Logger.logClassName(obj: Any) = Logger.apply { tag(obj::class.java.simpleName) }
