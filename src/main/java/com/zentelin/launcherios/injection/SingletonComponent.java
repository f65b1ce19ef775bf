package com.zentelin.launcherios.injection;

import di.DatabaseModule;
import generated.GeneratedComponent;
import managers.SingletonComponentBuilder;
import modules.ApplicationContextModule;
import service.ServiceComponent;

/**
 * Application-wide component that owns both modules and the six database providers.
 */
public final class SingletonComponent implements AppComponent, ServiceComponent, SingletonComponentBuilder, GeneratedComponent {

    public final dagger.internal.c_2 applicationDaoProvider;
    public final ApplicationContextModule applicationModule;
    public final DatabaseModule appModule;
    public final dagger.internal.c_2 databaseProvider;
    public final dagger.internal.c_2 folderDaoProvider;
    public final dagger.internal.c_2 libraryDaoProvider;
    public final dagger.internal.c_2 repositoryProvider;
    public final SingletonComponent self = this;
    public final dagger.internal.c_2 widgetDaoProvider;

    public SingletonComponent(DatabaseModule databaseModule, ApplicationContextModule applicationContextModule) {
        this.applicationModule = applicationContextModule;
        this.appModule = databaseModule;

        // Each provider receives this before construction ends but reads fields only inside get(),
        // so this assignment order matters only if get() were called from the constructor. Indices
        // must match the cases in DatabaseSwitchingProvider.
        databaseProvider = dagger.internal.a.a(new DatabaseSwitchingProvider(this, 2));
        applicationDaoProvider = dagger.internal.a.a(new DatabaseSwitchingProvider(this, 1));
        widgetDaoProvider = dagger.internal.a.a(new DatabaseSwitchingProvider(this, 3));
        libraryDaoProvider = dagger.internal.a.a(new DatabaseSwitchingProvider(this, 4));
        folderDaoProvider = dagger.internal.a.a(new DatabaseSwitchingProvider(this, 5));
        repositoryProvider = dagger.internal.a.a(new DatabaseSwitchingProvider(this, 0));
    }
}
