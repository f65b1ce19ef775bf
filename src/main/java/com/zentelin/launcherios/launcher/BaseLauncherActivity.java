package com.zentelin.launcherios.launcher;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentelin.launcherios.injection.ActivityRetainedComponent;
import e7.j_2;

public abstract class BaseLauncherActivity extends AppCompatActivity implements g7.b {
    public volatile e7.b componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BaseLauncherActivity() {
        // Registered in the constructor so the listener is in place before onCreate delivers the
        // context.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    @Override
    public final Object a() {
        return singletonComponentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        d7.c_2 viewModelFactory = ((ActivityRetainedComponent) (d7.a) b6.a.R(d7.a.class, this)).a();
        // Null check of the default factory
        defaultViewModelProviderFactory.getClass();
        return new d7.h_2(viewModelFactory.a, defaultViewModelProviderFactory, viewModelFactory.b);
    }

    public final e7.b singletonComponentManager() {
        // Double-checked locking: volatile lets a thread that skips the lock see a fully
        // constructed instance, and the second check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e7.b(this);
                }
            }
        }
        return this.componentManager;
    }

    public j_2 savedStateHandleHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped entirely unless the application implements g7.b; savedStateHandleHolder then
        // stays null.
        if (getApplication() instanceof g7.b) {
            e7.g retainedManager = this.singletonComponentManager().f;
            ComponentActivity owner = retainedManager.c;
            j_2 holder = new ViewModelProvider(owner, new e7.c_2(retainedManager.d)).get(e7.e_2.class).b;
            this.savedStateHandleHolder = holder;
            // Filled only when still empty; onDestroy clears it again so the extras are not kept
            // past this activity.
            if (holder.a == null) {
                holder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        j_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
