/*
 * Provider that returns Hilt's ActivityRetainedLifecycle. ActivityComponent wraps it in
 * DoubleCheck, so each retained component keeps the first lifecycle it gets.
 */
package com.zentelin.launcherios.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ViewModelFactoryProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
