/*
 * Creates an ActivityRetainedComponent tied to the given SingletonComponent.
 * SingletonComponent.retainedComponentBuilder() makes the builder, and each build() returns a new
 * component.
 */
package di;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponentBuilder
        implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder is accepted to satisfy the builder interface but is not stored, so build()
        // does not depend on it.
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(singletonComponent);
    }
}
