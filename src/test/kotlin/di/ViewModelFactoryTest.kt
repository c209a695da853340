package di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PrefStore

@RunWith(RobolectricTestRunner::class)
@Config(application = ViewModelFactoryTest.App::class)
class ViewModelFactoryTest {

    class App : BaseInjectApplication()

    @Test
    fun everyViewModelTheComponentsNameIsBuiltWithItsDependencies() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val application = activity.application as App
        PrefStore.application = application
        // The chain Hilt's managers walk: application component, retained component, activity component.
        val singleton = application.generatedComponent() as SingletonComponent
        val activityComponent = singleton.retainedComponentBuilder().build()
            .activityComponentBuilder().activity(activity).build()
        val factory = HiltViewModelFactory(
            activityComponent.viewModelKeys, activity.defaultViewModelProviderFactory,
            activityComponent.viewModelComponentBuilder
        )
        val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)

        assertEquals(14, activityComponent.viewModelKeys.size)
        for (name in activityComponent.viewModelKeys) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<ViewModel>
            assertTrue(name, type.isInstance(provider[type]))
        }
    }
}
