package di;

/**
 * Holds only the singleton parent; it keeps no retained state itself.
 */
public final class ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
