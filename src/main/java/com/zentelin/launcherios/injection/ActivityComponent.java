package com.zentelin.launcherios.injection;

import fragment.FragmentComponent;
import generated.GeneratedComponent;
import managers.ActivityComponentBuilder;
import managers.ActivityComponentManager;

/**
 * Activity-level component holding the singleton component and one view-model provider created per
 * instance.
 */
public final class ActivityComponent implements FragmentComponent, ActivityComponentBuilder, ActivityComponentManager, GeneratedComponent {

    public final SingletonComponent singletonComponent;
    public final ActivityComponent self = this;
    public final dagger.internal.c_2 viewModelProvider;

    public ActivityComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Built once here, so every read of viewModelProvider on this component returns the same
        // object.
        this.viewModelProvider = dagger.internal.a.a(new ViewModelFactoryProvider());
    }
}
