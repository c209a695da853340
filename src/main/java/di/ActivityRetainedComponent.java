package di;

public final class ActivityRetainedComponent extends ActivityRetainedBase {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent self = this;
    public fj.a_2<ph.a_2> lifecycleProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // lifecycleProvider wraps ProviderFactory once here; b() obtains its value through get().
        this.lifecycleProvider = xh.a_2.a(new ProviderFactory<>());
    }


    @Override
    public final ActivityComponentBuilder a() {
        // Passing self lets every activity builder share this retained component.
        return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public final ph.a_2 b() {
        return lifecycleProvider.get();
    }

    /**
     * Ignores T and always returns a new sh.g_2; the unchecked cast makes callers responsible for
     * the type.
     */
    public static final class ProviderFactory<T> implements fj.a_2<T> {
        @Override
        public final T get() {

            return (T) (new sh.g_2());
        }
    }
}
