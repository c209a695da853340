package di;

import android.app.Activity;

/**
 * Holds both parent components for a child component; the constructor leaves activity null.
 */
public final class ActivityComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(
            SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
