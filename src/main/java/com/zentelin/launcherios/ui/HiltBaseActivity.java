package com.zentelin.launcherios.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentelin.launcherios.launcher.ActivityContextListener;
import com.zentelin.launcherios.injection.HiltActivityComponent;
import com.zentelin.launcherios.ui.base.BaseActivity;

import e7.j_2;

import java.util.Map;

/**
 * Lazily creates and caches the component manager and links the retained view model holder to the
 * activity's lifecycle.
 */
public abstract class HiltBaseActivity extends BaseActivity implements g7.b {
    public j_2 viewModelHolder;
    public volatile e7.b generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so the listener runs when the context becomes available,
        // ahead of onCreate.
        addOnContextAvailableListener(new ActivityContextListener(this, 1));
    }

    @Override
    public final Object a() {
        return ((e7.b) componentManager()).a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        factory = super.getDefaultViewModelProviderFactory();
        d7.c_2 factoryHolder = ((HiltActivityComponent) b6.a.R(d7.a.class, this)).a();
        c7.a componentBuilder = factoryHolder.b;
        Map keySet = factoryHolder.a;
        return new d7.h_2(keySet, factory, componentBuilder);
    }

    /**
     * Double-checked locking. The volatile field makes sure other threads never see a partly built
     * instance, and the lock makes sure only one is created.
     */
    public final e7.b componentManager() {
        if (generatedComponent == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (generatedComponent == null) {
                    generatedComponent = new e7.b(this);
                }
            }
        }
        return generatedComponent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The retained view model is set up only when the application also implements g7.b.
        if (getApplication() instanceof g7.b) {
            e7.g retainedManager = ((e7.b) componentManager()).f;
            ComponentActivity componentActivity = retainedManager.c;
            ViewModelProvider.Factory factory = new e7.c_2(retainedManager.d);
            // Uses ViewModelProvider so the holder survives configuration changes instead of being
            // recreated with the activity.
            ViewModelProvider viewModelProvider = new ViewModelProvider(componentActivity, factory);
            Class<e7.e_2> cls = e7.e_2.class;
            e7.e_2 retainedViewModel = (e7.e_2) viewModelProvider.get(cls);
            this.viewModelHolder = retainedViewModel.b;
            // Creation extras are stored only the first time, so a recreated activity keeps the
            // values from the first one.
            if (retainedViewModel.b.a == null) {
                retainedViewModel.b.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        j_2 holder = this.viewModelHolder;
        if (holder != null) {
            // Clears the holder's stored reference when the activity is destroyed.
            holder.a = null;
        }
    }
}
