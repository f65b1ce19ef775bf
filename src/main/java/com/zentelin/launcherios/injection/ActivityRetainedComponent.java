/*
 * Activity-level Hilt component (it implements Hilt's ActivityComponent) created by
 * ActivityComponent.activityComponentBuilder. It hands activities a view-model factory wired to
 * both parent components and builds fragment components that delegate back to it. It holds no
 * scoped state of its own, and its getters create fresh objects on each call.
 */
package com.zentelin.launcherios.injection;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;
import com.zentelin.launcherios.launcher.LauncherEntryPoint;
import com.zentelin.launcherios.ui.ComponentMarker;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import viewmodel.ViewModelFactoryBuilder;

public final class ActivityRetainedComponent implements LauncherEntryPoint, ComponentMarker, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    public final SingletonComponent singletonComponent;
    public final ActivityComponent activityComponent;
    /**
     * Needed by the anonymous fragment builder, where this refers to the builder rather than this
     * component.
     */
    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Hilt's view-model factory of the activity: builds a new factory and builder on every call; nothing is cached. Both parent components
     * are set on the builder before the factory is constructed.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The same boxed true is the value for every key in the map below.
        Boolean flag = Boolean.valueOf(true);
        // These three fully qualified names match the classes ViewModelProviderSet maps to
        // providers. A view model added there needs its name here too, or this factory will not
        // treat it as injectable.
        ImmutableMap keys = ImmutableMap.of("com.zentelin.launcherios.ui.HomeViewModel", flag,
                "com.zentelin.launcherios.launcher.LauncherViewModel", flag,
                "com.zentelin.launcherios.ui.premium.PremiumViewModel", flag);
        // LazyClassKeyMap looks entries up by a class's name, so the view-model classes need not
        // be loaded when this map is built.
        java.util.Map mapFactory = dagger.internal.LazyClassKeyMap.of(keys);
        ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder(0);

        builder.singletonComponent = this.singletonComponent;
        builder.activityComponent = this.activityComponent;
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(mapFactory, builder);
    }

    /** Hilt's fragment-component builder: each fragment's component (PremiumComponent). */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored, and build uses only this activity component.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build returns a new PremiumComponent, and every fragment reaches this same
                // activity component through it.
                return new PremiumComponent(self);
            }
        };
    }
}
