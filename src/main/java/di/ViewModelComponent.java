/*
 * Builder that Hilt's view model factory calls for view model creation. savedStateHandle and
 * viewModelLifecycle return this without storing their arguments, and build() returns a
 * ViewModelFactoryImpl over the same singleton and retained components.
 */
package di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;

public final class ViewModelComponent
        implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponent savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public final ViewModelComponent viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public final ViewModelFactoryImpl build() {
        // Each build() makes a new factory, so its view model providers are not shared between
        // builds.
        return new ViewModelFactoryImpl(singletonComponent, activityRetainedComponent);
    }
}
