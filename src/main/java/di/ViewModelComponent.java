package di;

/**
 * Holds references to both parents; each ViewModelComponentBuilder.d() call creates a new one.
 */
public final class ViewModelComponent implements rh.a_2 {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
