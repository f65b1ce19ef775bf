/*
 * View-model Hilt component that maps each launcher view-model class to a UiSwitchingProvider
 * without memoization, so Hilt's factory creates a new instance per request. Its class set matches
 * the name keys in ActivityRetainedComponent.getHiltInternalFactoryFactory.
 */
package com.zentelin.launcherios.injection;

import com.google.common.collect.ImmutableMap;
import com.zentelin.launcherios.launcher.LauncherViewModel;
import com.zentelin.launcherios.ui.HomeViewModel;
import com.zentelin.launcherios.ui.premium.PremiumViewModel;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelProviderSet implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    public final UiSwitchingProvider uiProvider;
    public final UiSwitchingProvider launcherProvider;
    public final UiSwitchingProvider premiumProvider;

    /**
     * The providers are created once per set, take only the singleton component, and are reused by
     * every map returned below.
     */
    public ViewModelProviderSet(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.uiProvider = new UiSwitchingProvider(singletonComponent, 0);
        this.launcherProvider = new UiSwitchingProvider(singletonComponent, 1);
        this.premiumProvider = new UiSwitchingProvider(singletonComponent, 2);
    }

    /** The view models Hilt's factory builds, each by its provider above. */
    @Override
    public Map getHiltViewModelMap() {
        // A new map is built per call, but its values are the same three provider objects.
        return ImmutableMap.of(HomeViewModel.class, uiProvider, LauncherViewModel.class, launcherProvider,
                PremiumViewModel.class, premiumProvider);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // Empty because no view model here takes assisted arguments.
        return ImmutableMap.of();
    }
}
