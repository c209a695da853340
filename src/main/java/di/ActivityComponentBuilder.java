/*
 * Builds the activity-level component for Hilt.
 * ActivityRetainedComponent.activityComponentBuilder() creates it with the singleton and retained
 * components, activity() records the activity, and build() returns a ViewModelComponentBuilder
 * made from the two parent components only.
 */
package di;

import android.app.Activity;

public final class ActivityComponentBuilder
        implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(
            SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // Returning this lets callers chain activity(...).build(), as the builder interface
        // expects.
        this.activity = activity;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder build() {
        return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }
}
