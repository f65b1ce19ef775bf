/*
 * Activity-retained Hilt component for the launcher graph, built by SingletonComponent's retained
 * builder. It memoizes the retained lifecycle and creates, for each activity, an
 * ActivityRetainedComponent that shares this component and the singleton one.
 */
package com.zentelin.launcherios.injection;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class ActivityComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final SingletonComponent singletonComponent;
    /**
     * Lets the anonymous builder in activityComponentBuilder pass this component, because inside
     * that builder this refers to the builder itself.
     */
    public final ActivityComponent self = this;
    /**
     * Holds the ActivityRetainedLifecycle despite its name; DoubleCheck makes the first get create
     * it and every later get return that same object.
     */
    public final dagger.internal.Provider viewModelProvider;

    public ActivityComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactoryProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) viewModelProvider.get();
    }

    /** Hilt's activity-component builder: each activity's component (ActivityRetainedComponent). */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, so the built component depends only on the two parent
                // components.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // Every build call returns a new component, so each activity gets its own while
                // sharing this retained one.
                return new com.zentelin.launcherios.injection.ActivityRetainedComponent(singletonComponent, self);
            }
        };
    }
}
