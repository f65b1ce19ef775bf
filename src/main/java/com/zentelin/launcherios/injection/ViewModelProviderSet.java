package com.zentelin.launcherios.injection;

import generated.GeneratedComponent;
import viewmodel.ViewModelProviders;

public final class ViewModelProviderSet implements ViewModelProviders, GeneratedComponent {

    public final UiSwitchingProvider uiProvider;
    public final UiSwitchingProvider launcherProvider;
    public final UiSwitchingProvider premiumProvider;

    /**
     * Indices 0, 1 and 2 must stay in step with the cases in UiSwitchingProvider. These providers
     * are not wrapped, so each get() builds a new view model.
     */
    public ViewModelProviderSet(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.uiProvider = new UiSwitchingProvider(singletonComponent, 0);
        this.launcherProvider = new UiSwitchingProvider(singletonComponent, 1);
        this.premiumProvider = new UiSwitchingProvider(singletonComponent, 2);
    }
}
