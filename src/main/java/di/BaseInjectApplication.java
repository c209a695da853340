/*
 * Base application that owns the app-wide SingletonComponent. The component manager gets a
 * supplier that builds the component from a new AppModule and an ApplicationContextModule wrapping
 * this application, and generatedComponent() returns what the manager holds.
 */
package di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import modules.AppModule;

public abstract class BaseInjectApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // Wrapping this application is what lets the provideContext calls in the
                    // SwitchingProvider classes return the application as their Context.
                    return new SingletonComponent(new AppModule(), new ApplicationContextModule(BaseInjectApplication.this));
                }
            });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
