/*
 * Supplies Hilt dependency-injection plumbing for activities built on BaseActivity. The activity
 * component manager is created lazily and only once, and both generatedComponent and the
 * view-model factory go through it. onCreate fetches the saved-state holder and gives it creation
 * extras when it is invalid, and onDestroy clears it. The constructor registers an
 * ActivityContextListener of kind 1, which runs once a context becomes available.
 */
package com.zentelin.launcherios.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentelin.launcherios.launcher.ActivityContextListener;
import com.zentelin.launcherios.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null when the application isn't a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager generatedComponent;
    /**
     * Guards the one-time creation in componentManager. Because generatedComponent is volatile,
     * the unlocked first check sees a fully built manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        factory = super.getDefaultViewModelProviderFactory();
        // Hilt's factory: the activity component's view models, else the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained holder is set up only when the application is Hilt's component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Hilt keeps the holder in a retained view model, so it survives configuration
            // changes instead of being recreated with the activity.
            this.viewModelHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; otherwise the ones
            // it already has are kept.
            if (this.viewModelHolder.isInvalid()) {
                this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.viewModelHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
