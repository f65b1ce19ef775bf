/*
 * Base launcher activity that wires Hilt injection by hand. It lazily builds a single
 * ActivityComponentManager and exposes that manager's generated component. Its constructor
 * registers an ActivityContextListener with index 0, so the first context callback marks the
 * activity as injected. ViewModel creation is routed through Hilt's activity factory. A
 * SavedStateHandleHolder is taken in onCreate and cleared in onDestroy.
 */
package com.zentelin.launcherios.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseLauncherActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that another thread doing the unlocked null check in singletonComponentManager
     * sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read and set only by ActivityContextListener, so that injection runs once.
     */
    public boolean injected = false;

    public BaseLauncherActivity() {
        // Registered in the constructor so the listener is already in place before the activity's
        // context is first made available.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return singletonComponentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return singletonComponentManager();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Null check of the default factory
        defaultViewModelProviderFactory.getClass();
        // Wraps the default factory so ViewModels are created through Hilt's activity-level
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    /**
     * Double-checked locking: the first check avoids taking the lock once a manager exists, and
     * the second check under the lock stops two racing threads from each creating one.
     */
    public final ActivityComponentManager singletonComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped entirely unless the application implements GeneratedComponentManagerHolder;
        // savedStateHandleHolder then stays null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            SavedStateHandleHolder holder = this.singletonComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only a holder that reports itself invalid gets the activity's default creation
            // extras; a valid holder is left as it is.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder setup because the application is not a
        // GeneratedComponentManagerHolder.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
