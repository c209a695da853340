/*
 * Serves as the activity component. ActivityComponentBuilder.build() returns it, and Hilt uses it
 * as an ActivityEntryPoint to get the internal factory behind the activity's default view model
 * factory. getHiltInternalFactoryFactory() combines the names from getViewModelKeys() with a
 * ViewModelComponent from getViewModelComponentBuilder(), both built from the singleton and
 * retained components held here. inject() is the InjectorEntryPoint hook that ActivityInjector
 * calls.
 */
package di;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelComponentBuilder extends ViewModelBuilderBase {
    /**
     * Passed unchanged to every ViewModelComponent, so all view models reach the same singleton
     * providers.
     */
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelComponentBuilder(
            SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }


    /**
     * Pairs the key list from getViewModelKeys() with a new ViewModelComponent; every call builds a fresh
     * component.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        ImmutableSet<String> viewModelKeys = getViewModelKeys();
        ViewModelComponent viewModelComponent = getViewModelComponentBuilder();
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponent);
    }

    /**
     * These 14 names are the same strings ViewModelFactoryImpl.getHiltViewModelMap() uses as map keys, in the same
     * order; adding, renaming or moving a view model means updating both lists.
     */
    @Override
    public final ImmutableSet<String> getViewModelKeys() {
        // ImmutableSet.of keeps insertion order and drops duplicates, so a repeated name would
        // leave fewer keys than the 14 map entries.
        return ImmutableSet.of("com.example.lannenix.ui.screen.translate.complete.CompleteViewModel", "com.example.lannenix.ui.screen.discovery.DiscoveryViewModel", "com.example.lannenix.ui.screen.fakecall.FakeCallViewModel", "com.example.lannenix.ui.screen.sound.soundpicker.FunnySoundPickerViewModel", "com.example.lannenix.ui.screen.game.GameViewModel", "com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel", "com.example.lannenix.ui.screen.translate.record.RecordViewModel", "com.example.lannenix.ui.screen.sound.soundpicker.SoundPickerViewModel", "com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel", "com.example.lannenix.ui.screen.training.TrainingDetailViewModel", "com.example.lannenix.ui.screen.training.TrainingProgramsViewModel", "com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultViewModel", "com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel", "com.example.lannenix.ui.screen.translate.translate.TranslateViewModel");
    }

    @Override
    public final ViewModelComponent getViewModelComponentBuilder() {
        // A new component on each call, holding nothing but the two parent components.
        return new ViewModelComponent(singletonComponent, activityRetainedComponent);
    }

    @Override
    public final void inject() {
        
    }
}
