/*
 * Builds Hilt's view-model factory by hand from the generated component chain, then asks a
 * ViewModelProvider for every view model the activity component lists. There must be exactly 14
 * keys, and each must yield an instance of its own class. Any binding Hilt cannot satisfy fails at
 * the provider lookup.
 */
package di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.lannenix.MainApplication
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    @Test
    fun everyViewModelTheComponentsNameIsBuiltWithItsDependencies() {
        // The activity is only created, since the component chain needs nothing beyond an activity
        // instance.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        // The chain Hilt's managers walk: the application's component, then the retained and the
        // activity component, whose view-model builder the factory uses.
        val singleton = (activity.application as MainApplication).generatedComponent() as SingletonComponent
        val activityComponent = singleton.retainedComponentBuilder().build()
            .activityComponentBuilder().activity(activity).build()
        val factory = HiltViewModelFactory(
            activityComponent.viewModelKeys, activity.defaultViewModelProviderFactory,
            activityComponent.viewModelComponentBuilder
        )
        // The provider uses the activity's own store and default creation extras, the same inputs
        // the activity's Hilt factory would get.
        val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)

        assertEquals(14, activityComponent.viewModelKeys.size)
        // The keys are fully qualified class names, which is why each one is loaded with
        // Class.forName.
        for (name in activityComponent.viewModelKeys) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<ViewModel>
            // The key's name is the failure message, so a failing binding names its view model.
            assertTrue(name, type.isInstance(provider[type]))
        }
    }
}
