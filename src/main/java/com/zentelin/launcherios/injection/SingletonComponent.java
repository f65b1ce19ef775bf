/*
 * Application-wide Hilt component holding the database module, the application context module and
 * memoized providers for the Room database, its four DAOs and the repository. Activities get an
 * ActivityComponent from its retained builder, and the view-model providers reach the repository
 * and context through it.
 */
package com.zentelin.launcherios.injection;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import di.DatabaseModule;

public final class SingletonComponent implements AppComponent, dagger.hilt.components.SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * DatabaseSwitchingProvider and UiSwitchingProvider read these provider fields only when get
     * runs, so all of them must be assigned before the first get.
     */
    public final dagger.internal.Provider applicationDaoProvider;
    public final ApplicationContextModule applicationModule;
    public final DatabaseModule appModule;
    public final dagger.internal.Provider databaseProvider;
    public final dagger.internal.Provider folderDaoProvider;
    public final dagger.internal.Provider libraryDaoProvider;
    public final dagger.internal.Provider repositoryProvider;
    /**
     * Lets the anonymous retained builder pass this component, because inside that builder this
     * refers to the builder itself.
     */
    public final SingletonComponent self = this;
    public final dagger.internal.Provider widgetDaoProvider;

    public SingletonComponent(DatabaseModule databaseModule, ApplicationContextModule applicationContextModule) {
        this.applicationModule = applicationContextModule;
        this.appModule = databaseModule;

        // DoubleCheck memoizes each field: the first get builds the object, and later gets from
        // any thread return it. The assignment order here does not matter because no get runs
        // during construction.
        databaseProvider = dagger.internal.DoubleCheck.provider(new DatabaseSwitchingProvider(this, 2));
        applicationDaoProvider = dagger.internal.DoubleCheck.provider(new DatabaseSwitchingProvider(this, 1));
        widgetDaoProvider = dagger.internal.DoubleCheck.provider(new DatabaseSwitchingProvider(this, 3));
        libraryDaoProvider = dagger.internal.DoubleCheck.provider(new DatabaseSwitchingProvider(this, 4));
        folderDaoProvider = dagger.internal.DoubleCheck.provider(new DatabaseSwitchingProvider(this, 5));
        repositoryProvider = dagger.internal.DoubleCheck.provider(new DatabaseSwitchingProvider(this, 0));
    }

    /** Hilt's retained-component builder: each activity's retained scope (ActivityComponent). */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The saved-state holder is ignored, so retained components depend only on this
                // singleton.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                // Each build creates a new retained component that shares this singleton and its
                // memoized providers.
                return new ActivityComponent(self);
            }
        };
    }

    /** Hilt's fragment flag: nothing binds @DisableFragmentGetContextFix (HiltBaseFragment reads an empty set). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
