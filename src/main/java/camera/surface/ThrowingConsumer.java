/*
 * Consumer implementation for any element type, holding no state.
 */
package camera.surface;

import androidx.annotation.NonNull;

import util.Consumer;

public final class ThrowingConsumer<T> implements Consumer<T> {

    @Override
    public final void accept(@NonNull T t) {
        throw null;
    }
}
