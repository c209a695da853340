/*
 * Base for ViewModelComponentBuilder. It combines the injection hook, the activity component and
 * the Hilt entry points that supply the view model factory and key set.
 */
package di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelBuilderBase implements InjectorEntryPoint, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {

}
