/*
 * Holds the application-wide dependencies. The constructor wraps five SwitchingProvider instances
 * in DoubleCheck.provider, so each repository or data source is built on its first get() and the
 * same instance is returned after that. SwitchingProvider.get() chooses what to build from its
 * index and takes a Context from the context module, or another provider from this component.
 * retainedComponentBuilder() begins the chain to the activity and view model components and passes
 * this component down, so view models reach these shared providers.
 */
package di;

import android.content.Context;

import app.data.JsonDataSource;
import app.fakecall.data.CallListProvider;
import app.fakecall.data.DefaultCallListProvider;
import app.sound.data.SoundRepository;
import app.sound.data.SoundRepositoryImpl;
import app.translate.repository.DogSoundRepository;
import app.translate.repository.TranslationRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import modules.AppModule;
import training.data.LessonSource;
import training.data.TrainingLessons;

public final class SingletonComponent extends SingletonBase {
    public final AppModule appModule;
    public final ApplicationContextModule contextModule;
    public final SingletonComponent self = this;
    public Provider<TranslationRepository> repositoryProvider;
    public Provider<CallListProvider> fakeCallRepositoryProvider;
    public Provider<SoundRepository> remoteRepositoryProvider;
    public Provider<JsonDataSource> remoteHelperProvider;
    public Provider<LessonSource> gameRepositoryProvider;

    public SingletonComponent(AppModule appModule, ApplicationContextModule contextModule) {
        this.appModule = appModule;
        this.contextModule = contextModule;
        // Each index must match a case in SwitchingProvider.get(): 0 translation repository, 1
        // call list, 2 sound repository, 3 JSON data source, 4 lesson source.
        this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.fakeCallRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        // Case 2 reads remoteHelperProvider when it runs, so this field must be set before anyone
        // calls get() on remoteRepositoryProvider. Assigning it first keeps that true.
        this.remoteHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.remoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.gameRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    }


    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder that shares this component.
        return new ActivityRetainedComponentBuilder(self);
    }


    public static final class SwitchingProvider<T> implements Provider<T> {
        public final SingletonComponent singletonComponent;
        /**
         * Selects the case in get(). A value outside 0 to 4 ends in AssertionError.
         */
        public final int providerIndex;

        public SwitchingProvider(SingletonComponent singletonComponent, int providerIndex) {
            this.singletonComponent = singletonComponent;
            this.providerIndex = providerIndex;
        }

        // Builds the singleton dependency selected by providerIndex.
        @Override
        public final T get() {
            switch (this.providerIndex) {
                case 0:
                    Context context0 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                    // A null context throws here at once instead of being passed into the
                    // repository.
                    if (context0 == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new DogSoundRepository(context0);

                case 1:
                    return (T) new DefaultCallListProvider();

                case 2:
                    // Reuses the single cached JsonDataSource from index 3 instead of building
                    // another, so both consumers see one instance.
                    return (T) new SoundRepositoryImpl(singletonComponent.remoteHelperProvider.get());

                case 3:
                    Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                    if (context1 == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new JsonDataSource(context1);

                case 4:
                    Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextModule);
                    if (context4 == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) new TrainingLessons(context4);
            }

            // Reached only for an index with no case, such as 5. The error message carries that
            // index.
            throw new AssertionError(this.providerIndex);
        }

    }
}
