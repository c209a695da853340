/*
 * Listener type that StateHandler reports to; it adds nothing to ImageLoadListener.
 */
package app.handler

import imageloading.ImageLoadListener

interface Callback : ImageLoadListener {
}
