/*
 * Supplies the view model providers that Hilt's factory looks up by class name. The constructor
 * makes one SwitchingProvider per view model, getHiltViewModelMap() maps each class-name string to
 * its provider, and the assisted map is empty. Each provider's get() builds a new view model and
 * takes its repository from the SingletonComponent's cached providers, so view models are separate
 * while repositories are shared. A fresh instance comes from each ViewModelComponent.build(), and
 * Hilt only looks here for names in ViewModelComponentBuilder.getViewModelKeys().
 */
package di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.example.lannenix.ui.screen.discovery.DiscoveryViewModel;
import com.example.lannenix.ui.screen.fakecall.FakeCallViewModel;
import com.example.lannenix.ui.screen.game.GameViewModel;
import com.example.lannenix.ui.screen.sound.soundpicker.FunnySoundPickerViewModel;
import com.example.lannenix.ui.screen.sound.soundpicker.SoundPickerViewModel;
import com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel;
import com.example.lannenix.ui.screen.training.TrainingDetailViewModel;
import com.example.lannenix.ui.screen.training.TrainingProgramsViewModel;
import com.example.lannenix.ui.screen.translate.complete.CompleteViewModel;
import com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel;
import com.example.lannenix.ui.screen.translate.record.RecordViewModel;
import com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel;
import com.example.lannenix.ui.screen.translate.translate.TranslateViewModel;
import com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryImpl extends ViewModelFactoryBase {
    /**
     * Fields use the raw SwitchingProvider type, so they go into the raw ImmutableMap.Builder and
     * come out as Provider<ViewModel> values.
     */
    public SwitchingProvider completeViewModelProvider;
    public SwitchingProvider discoveryViewModelProvider;
    public SwitchingProvider fakeCallViewModelProvider;
    public SwitchingProvider funnySoundPickerViewModelProvider;
    public SwitchingProvider gameViewModelProvider;
    public SwitchingProvider myTranslateViewModelProvider;
    public SwitchingProvider recordViewModelProvider;
    public SwitchingProvider soundPickerViewModelProvider;
    public SwitchingProvider soundPlayerViewModelProvider;
    public SwitchingProvider trainingDetailViewModelProvider;
    public SwitchingProvider trainingProgramsViewModelProvider;
    public SwitchingProvider translateResultViewModelProvider;
    public SwitchingProvider translateV1ViewModelProvider;
    public SwitchingProvider translateViewModelProvider;

    public ViewModelFactoryImpl(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {

        // Each index must match the case in SwitchingProvider.get() that builds this field's view
        // model. Indices follow the simple class names in sorted order, the same order as the keys
        // in getHiltViewModelMap() and in ViewModelComponentBuilder.getViewModelKeys().
        this.completeViewModelProvider = new SwitchingProvider<>(singletonComponent, 0);
        this.discoveryViewModelProvider = new SwitchingProvider<>(singletonComponent, 1);
        this.fakeCallViewModelProvider = new SwitchingProvider<>(singletonComponent, 2);
        this.funnySoundPickerViewModelProvider = new SwitchingProvider<>(singletonComponent, 3);
        this.gameViewModelProvider = new SwitchingProvider<>(singletonComponent, 4);
        this.myTranslateViewModelProvider = new SwitchingProvider<>(singletonComponent, 5);
        this.recordViewModelProvider = new SwitchingProvider<>(singletonComponent, 6);
        this.soundPickerViewModelProvider = new SwitchingProvider<>(singletonComponent, 7);
        this.soundPlayerViewModelProvider = new SwitchingProvider<>(singletonComponent, 8);
        this.trainingDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, 9);
        this.trainingProgramsViewModelProvider = new SwitchingProvider<>(singletonComponent, 10);
        // Sorting by simple name puts TranslateResult before TranslateV1, because R sorts before
        // V, and TranslateV1 before TranslateViewModel, because 1 sorts before i. The package path
        // plays no part.
        this.translateResultViewModelProvider = new SwitchingProvider<>(singletonComponent, 11);
        this.translateV1ViewModelProvider = new SwitchingProvider<>(singletonComponent, 12);
        this.translateViewModelProvider = new SwitchingProvider<>(singletonComponent, 13);
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {

        // 14 is the number of put() calls below. Keep this value, the builder size and the entries
        // in step when adding a view model.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(14);
        // Keys are class names held as strings, so a renamed or moved class must be changed here
        // and in ViewModelComponentBuilder.getViewModelKeys().
        builder.put("com.example.lannenix.ui.screen.translate.complete.CompleteViewModel", completeViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.discovery.DiscoveryViewModel", discoveryViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.fakecall.FakeCallViewModel", fakeCallViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.sound.soundpicker.FunnySoundPickerViewModel", funnySoundPickerViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.game.GameViewModel", gameViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.translate.mytranslate.MyTranslateViewModel", myTranslateViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.translate.record.RecordViewModel", recordViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.sound.soundpicker.SoundPickerViewModel", soundPickerViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.sound.soundplayer.SoundPlayerViewModel", soundPlayerViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.training.TrainingDetailViewModel", trainingDetailViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.training.TrainingProgramsViewModel", trainingProgramsViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.translate.translate.abtesting.v2.TranslateResultViewModel", translateResultViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.translate.translate.TranslateV1ViewModel", translateV1ViewModelProvider);
        builder.put("com.example.lannenix.ui.screen.translate.translate.TranslateViewModel", translateViewModelProvider);
        // ImmutableMap.Builder.build() throws IllegalArgumentException on a repeated key, so a
        // duplicated put() fails on the first call here instead of replacing an entry.
        return builder.build();
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * These providers are not wrapped with DoubleCheck.provider as the singleton ones are, so every get()
     * constructs a new view model. Only the repositories passed in come from the shared singleton
     * providers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Shared singleton component whose cached providers supply each view model's constructor
         * arguments.
         */
        public final SingletonComponent singletonComponent;
        /**
         * Ranges from 0 to 13 as set by the constructor; any other value ends in AssertionError.
         */
        public final int providerIndex;

        public SwitchingProvider(SingletonComponent singletonComponent, int providerIndex) {
            this.singletonComponent = singletonComponent;
            this.providerIndex = providerIndex;
        }

        // Creates the view model selected by providerIndex.
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (this.providerIndex) {
                case 0:

                    // repositoryProvider is wrapped in DoubleCheck, so cases 0, 5, 6, 11, 12 and
                    // 13 all receive the same DogSoundRepository.
                    return (T) (new CompleteViewModel(singletonComponent.repositoryProvider.get()));

                case 1:
                    // The only view model built without any dependency.
                    return (T) (new DiscoveryViewModel());

                case 2:
                    return (T) (new FakeCallViewModel(singletonComponent.fakeCallRepositoryProvider.get()));

                case 3:
                    // Cases 3, 7 and 8 share the one SoundRepositoryImpl, which in turn holds the
                    // shared JsonDataSource.
                    return (T) (new FunnySoundPickerViewModel(singletonComponent.remoteRepositoryProvider.get()));

                case 4:

                    // Cases 4, 9 and 10 share the single TrainingLessons instance from
                    // gameRepositoryProvider.
                    return (T) (new GameViewModel(singletonComponent.gameRepositoryProvider.get()));

                case 5:

                    return (T) (new MyTranslateViewModel(singletonComponent.repositoryProvider.get()));

                case 6:

                    return (T) (new RecordViewModel(singletonComponent.repositoryProvider.get()));

                case 7:

                    return (T) (new SoundPickerViewModel(singletonComponent.remoteRepositoryProvider.get()));

                case 8:

                    // The only view model that also takes a Context. That Context is the
                    // application from the context module, not the activity, so it outlives any
                    // single activity.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                    // Matches the null checks in the singleton providers: a missing context throws
                    // NullPointerException at once.
                    if (context == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    // The context is fetched before the repository, so a null context throws
                    // before remoteRepositoryProvider is first built.
                    return (T) (new SoundPlayerViewModel(context, singletonComponent.remoteRepositoryProvider.get()));

                case 9:

                    return (T) (new TrainingDetailViewModel(singletonComponent.gameRepositoryProvider.get()));

                case 10:

                    return (T) (new TrainingProgramsViewModel(singletonComponent.gameRepositoryProvider.get()));

                case 11:

                    return (T) (new TranslateResultViewModel(singletonComponent.repositoryProvider.get()));

                case 12:

                    return (T) (new TranslateV1ViewModel(singletonComponent.repositoryProvider.get()));

                case 13:
                    return (T) (new TranslateViewModel(singletonComponent.repositoryProvider.get()));
            }

            // Reached only when providerIndex is outside 0 to 13.
            throw new AssertionError(providerIndex);

        }

    }
}
