/*
 * Application base that owns the Hilt component manager and forces the singleton component to be
 * created during onCreate. generatedComponent delegates to the same manager, so every caller
 * receives the one component it holds.
 */
package com.zentelin.launcherios.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager;

    /**
     * Guards the block in onCreate and starts false for each new application instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject only once, before the framework's onCreate runs.
        if (!this.injected) {
            injected = true;
            // The manager creates the component on this first request. The casts throw
            // ClassCastException unless the component is an AppComponent and the concrete
            // application is MyApp.
            AppComponent appComponent = (AppComponent) componentManager.generatedComponent();
            MyApp app = (MyApp) this;
        }
        super.onCreate();
    }

    public BaseApplication() {
        this.componentManager = new ApplicationComponentManager(new com.google.android.material.internal.b(this, 10));
    }
}
