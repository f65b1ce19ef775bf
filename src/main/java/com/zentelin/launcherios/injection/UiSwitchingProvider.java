/*
 * One Provider class builds the three launcher view models, chosen by providerIndex: 0 is
 * HomeViewModel, 1 LauncherViewModel and 2 PremiumViewModel. Nothing is memoized here, so each get
 * returns a new view model. The first two share the singleton component's single AppRepository and
 * application context.
 */
package com.zentelin.launcherios.injection;

import android.content.Context;

import com.zentelin.launcherios.data.repository.AppRepository;
import com.zentelin.launcherios.launcher.LauncherViewModel;
import com.zentelin.launcherios.ui.HomeViewModel;
import com.zentelin.launcherios.ui.premium.PremiumViewModel;

import dagger.internal.Preconditions;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class UiSwitchingProvider implements dagger.internal.Provider {

    public final SingletonComponent singletonComponent;
    public final int providerIndex;

    public UiSwitchingProvider(SingletonComponent singletonComponent, int index) {
        this.singletonComponent = singletonComponent;
        this.providerIndex = index;
    }

    @Override
    public final Object get() {
        SingletonComponent singletonComponent = this.singletonComponent;
        switch (providerIndex) {
            // Context and repository are resolved on every get. The repository comes from the
            // memoized provider, so the first home or launcher view model may trigger creation of
            // the Room database.
            case 0:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
                Preconditions.checkNotNullFromProvides(context);
                AppRepository repository = (AppRepository) singletonComponent.repositoryProvider.get();
                return new HomeViewModel(context, repository);
            case 1:
                Context context1 = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
                Preconditions.checkNotNullFromProvides(context1);
                AppRepository repository1 = (AppRepository) singletonComponent.repositoryProvider.get();
                return new LauncherViewModel(context1, repository1);
            case 2:
                // Takes no dependencies from the graph.
                return new PremiumViewModel();
            default:
                // Only indices 0 to 2 are valid, and ViewModelProviderSet creates exactly those.
                throw new AssertionError(this.providerIndex);
        }
    }
}
