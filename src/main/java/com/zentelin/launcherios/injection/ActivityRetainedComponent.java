package com.zentelin.launcherios.injection;

import com.google.common.collect.ImmutableMap;
import com.zentelin.launcherios.launcher.LauncherEntryPoint;
import com.zentelin.launcherios.ui.ComponentMarker;

import factory.ViewModelFactoryBuilder;
import generated.GeneratedComponent;
import managers.ActivityRetainedComponentBuilder;
import viewmodel.ViewModelComponent;
import viewmodel.ViewModelFactory;

/**
 * Holds the singleton and activity components so the view-model factories built here can reach
 * both scopes.
 */
public final class ActivityRetainedComponent implements LauncherEntryPoint, ComponentMarker, ViewModelComponent, ActivityRetainedComponentBuilder, GeneratedComponent {

    public final SingletonComponent singletonComponent;
    public final ActivityComponent activityComponent;
    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Builds a new factory and builder on every call; nothing is cached. Both parent components
     * are set on the builder before the factory is constructed.
     */
    public final ViewModelFactory viewModelFactory() {
        Boolean flag = Boolean.valueOf(true);
        ImmutableMap keys = ImmutableMap.m(flag, flag, flag);
        dagger.internal.b mapFactory = new dagger.internal.b(keys);
        ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder(0);

        builder.singletonComponent = this.singletonComponent;
        builder.activityComponent = this.activityComponent;
        return new ViewModelFactory(mapFactory, builder);
    }
}
