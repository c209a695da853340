package di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedBase {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent self = this;
    public Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // lifecycleProvider wraps ProviderFactory once here; getActivityRetainedLifecycle() obtains its value through get().
        this.lifecycleProvider = DoubleCheck.provider(new ProviderFactory<>());
    }


    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Passing self lets every activity builder share this retained component.
        return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    /**
     * Ignores T and always returns a new RetainedLifecycleImpl; the unchecked cast makes callers responsible for
     * the type.
     */
    public static final class ProviderFactory<T> implements Provider<T> {
        @Override
        public final T get() {

            return (T) (new RetainedLifecycleImpl());
        }
    }
}
